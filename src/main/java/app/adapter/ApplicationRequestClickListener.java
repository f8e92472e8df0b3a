/*
 * Opens the request-completion dialog when a row's approve button is tapped. It casts the
 * adapter's Marker to RequestsMarker and, if that is non-null, passes its activity and the fixed
 * row position to ApplicationRequestsActivity.openCompleteDialog.
 */
package app.adapter;

import android.view.View;

import com.ixlazo.niwasmanagement.ui.ApplicationRequestsActivity;
import com.ixlazo.niwasmanagement.ui.ApplicationRequestsActivity.RequestsMarker;

public class ApplicationRequestClickListener
        implements
        View.OnClickListener {
    public final ApplicationRequestsAdapter adapter;
    /**
     * Captured when the row is bound, so it is the index the row had at that moment.
     */
    public final int position;

    public ApplicationRequestClickListener(ApplicationRequestsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        RequestsMarker marker = (RequestsMarker) adapter.activity;
        if (marker != null) {
            ApplicationRequestsActivity.openCompleteDialog(marker.activity, position);
        }
    }
}
