/*
 * A bottom sheet of an organizer's actions on one player, configured entirely from its arguments:
 * ids, name, info, attendance, level and a visibility flag per action. onViewCreated shows only
 * the flagged rows and wires each button to an EventApi call. run enqueues the call with a
 * callback that, on success, posts the RESULT_KEY fragment result to the parent manager and
 * dismisses the sheet.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.network.dto.AttendanceRequest;

import retrofit2.Call;

/**
 * The organizer's actions on one player of an event, shown as EventDetailsActivity.showPlayerActions
 * asks: attendance, level, promote, wait, remove. Each is a server call; once it goes through, the
 * dialog sets the fragment result RESULT_KEY (the screen reloads its lists) and closes.
 */
public final class PlayerActionsDialog extends BottomSheetDialogFragment {
    public static final String RESULT_KEY = "player_actions";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_player_actions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        long eventId = args.getLong("arg_event_id");
        long userId = args.getLong("arg_user_id");
        String name = args.getString("arg_name");
        String info = args.getString("arg_info");
        String attendance = args.getString("arg_attendance");
        EventApi api = AppContainer.from(requireContext()).eventApi;

        // The avatar version is passed only when the argument exists and is null otherwise, so a
        // missing key is not read as 0.
        AvatarUtils.bind(view.findViewById(R.id.tvAvatar), UiUtils.initials(name), userId,
                args.containsKey("arg_avatar_version") ? args.getLong("arg_avatar_version") : null);
        ((TextView) view.findViewById(R.id.tvName)).setText(name);
        TextView tvInfo = view.findViewById(R.id.tvInfo);
        tvInfo.setText(info);
        // Empty or null info hides the line instead of leaving a blank gap.
        tvInfo.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);

        // The current mark is shown as the disabled one of the two.
        show(view, R.id.rowAttendance, args.getBoolean("arg_show_attendance"));
        View attended = view.findViewById(R.id.btnAttended);
        // Each attendance button is disabled when the player already has that mark: for example,
        // ATTENDED disables btnAttended and leaves btnNoShow active.
        attended.setEnabled(!"ATTENDED".equals(attendance));
        attended.setOnClickListener(v -> run(api.setAttendance(eventId, userId, new AttendanceRequest("ATTENDED"))));
        View noShow = view.findViewById(R.id.btnNoShow);
        noShow.setEnabled(!"NO_SHOW".equals(attendance));
        noShow.setOnClickListener(v -> run(api.setAttendance(eventId, userId, new AttendanceRequest("NO_SHOW"))));

        show(view, R.id.btnLevel, args.getBoolean("arg_show_level")).setOnClickListener(v -> {
            String level = args.getString("arg_level");
            // checked stays -1 when the level is null or not in LEVELS, so the picker opens with
            // nothing selected.
            int checked = -1;
            for (int i = 0; i < EventOptions.LEVELS.length; i++) {
                if (EventOptions.LEVELS[i].equals(level)) checked = i;
            }
            new MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.player_level_title)
                    .setSingleChoiceItems(EventOptions.LEVELS, checked, (picker, which) -> {
                        picker.dismiss();
                        // which indexes the same LEVELS array the choices came from.
                        run(api.setLevel(eventId, userId, EventOptions.LEVELS[which]));
                    })
                    .show();
        });
        show(view, R.id.btnPromote, args.getBoolean("arg_show_promote"))
                .setOnClickListener(v -> run(api.promote(eventId, userId)));
        show(view, R.id.btnWait, args.getBoolean("arg_show_wait"))
                .setOnClickListener(v -> run(api.moveToWait(eventId, userId)));
        show(view, R.id.btnRemove, args.getBoolean("arg_show_remove"))
                .setOnClickListener(v -> run(api.removePlayer(eventId, userId)));
    }

    /**
     * Sets the view's visibility and returns the view, so the caller can chain its click listener.
     * Hidden buttons still get a listener but cannot be tapped.
     */
    private static View show(View root, int id, boolean visible) {
        View view = root.findViewById(id);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return view;
    }

    /** Errors go to the screen underneath; success reports back and closes the dialog. */
    private void run(Call<Void> call) {
        // The manager is taken now, while the fragment is attached, because the callback can run
        // after the fragment is gone.
        FragmentManager manager = getParentFragmentManager();
        call.enqueue(new BaseCallback((BaseActivity) requireActivity()) {
            @Override
            public void onSuccess(Call call, Object result) {
                manager.setFragmentResult(RESULT_KEY, new Bundle());
                // State loss is allowed because the response can arrive after the host has saved
                // its state.
                dismissAllowingStateLoss();
            }
        });
    }
}
