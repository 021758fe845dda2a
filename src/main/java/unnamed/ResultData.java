package unnamed;

/** What a ResultListener receives. */
public class ResultData {
}
