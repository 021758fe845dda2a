/*
 * Lists notifications fetched through the admin API in a RecyclerView. onCreate takes the API from
 * the app container and builds the adapter once. Each onResume sends a new notifications request
 * and passes the asynchronous reply to a callback that holds this activity. inflateBinding checks
 * the layout for every required view before building the binding, and setupViews wires the list
 * and both buttons.
 */
package org.pritetec.aceminsk.activities.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.network.dto.AttachHallRequest;
import org.pritetec.aceminsk.network.dto.EventResponse;
import org.pritetec.aceminsk.network.dto.HallResponse;

import unnamed.ActivityNotificationsBinding;
import unnamed.AdminApi;
import unnamed.AppContainer;
import unnamed.BaseActivity;
import unnamed.EventApi;
import unnamed.NotificationActionListener;
import unnamed.NotificationAdapter;
import unnamed.NotificationClickCallback;
import unnamed.NotificationsCallback;
import unnamed.Preconditions;
import unnamed.StatusLoadCallback;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public class NotificationsActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;

    /**
     * Set in onCreate, which Android runs before onResume, so the request there always has an API
     * to call.
     */
    public AdminApi adminApi;
    public NotificationAdapter notificationAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContainer container = AppContainer.from(this);
        adminApi = container.adminApi;
        // The adapter is created once per activity instance, so each later refetch in onResume
        // reuses this same adapter.
        notificationAdapter = new NotificationAdapter(new NotificationClickCallback(this, (byte) 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every return to the foreground, not only at creation, so the list is
        // refetched each time; enqueue makes the call asynchronous, so onResume returns before any
        // result arrives.
        adminApi.notifications().enqueue(new NotificationsCallback(this, this));
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        // No parent and attachToRoot false, so the layout's own root comes back, which is cast to
        // LinearLayout below.
        View view = layoutInflater.inflate(R.layout.activity_notifications, null, false);
        // id is reassigned before each lookup so a failure names the first missing view; for
        // example, if btnReadAll is absent, the message names btnReadAll.
        int id = R.id.btnBack;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnBack);
        if (backButton != null) {
            id = R.id.btnReadAll;
            ImageButton readAllButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnReadAll);
            if (readAllButton != null) {
                LinearLayout root = (LinearLayout) view;
                id = R.id.rvNotifications;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvNotifications);
                if (recyclerView != null) {
                    id = R.id.tvEmpty;
                    LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tvEmpty);
                    if (emptyView != null) {
                        id = R.id.tvSummary;
                        TextView summaryView = (TextView) ViewBindings.findChildViewById(view, R.id.tvSummary);
                        if (summaryView != null) {
                            return new ActivityNotificationsBinding(root, backButton, readAllButton, recyclerView,
                                    emptyView, summaryView);
                        }
                    }
                }
            }
        }
        // Reports the first view that could not be found in the layout
        Preconditions.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void setupViews() {
        ActivityNotificationsBinding ui = (ActivityNotificationsBinding) binding;
        ui.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ui.recyclerView.setAdapter(notificationAdapter);
        // Both buttons use the same listener class, told apart by the byte argument: 0 for back
        // and 1 for read-all.
        ui.backButton.setOnClickListener(new NotificationActionListener(this, (byte) 0));
        ui.readAllButton.setOnClickListener(new NotificationActionListener(this, (byte) 1));
    }

    public final void attachHall(EventApi eventApi, EventResponse event, HallResponse hall) {
        // Only the two ids go to the server; the full hall object is passed to the callback
        // together with the activity.
        eventApi.attachHallToEvent(event.id(), new AttachHallRequest(hall.id())).enqueue(new StatusLoadCallback(this, this, hall, (byte) 5));
    }
}
