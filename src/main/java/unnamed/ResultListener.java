/*
 * Callback interface receiving a ResultData through its single method.
 */
package unnamed;

public interface ResultListener {
    void onResult(ResultData result);
}
