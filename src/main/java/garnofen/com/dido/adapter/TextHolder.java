/*
 * Caches a row's title, subtitle and detail text views for the UserActivityAdapter that made it.
 */
package garnofen.com.dido.adapter;

import android.widget.TextView;

public class TextHolder {
    final UserActivityAdapter adapter;

    TextView title;
    TextView subtitle;
    TextView detail;

    public TextHolder(UserActivityAdapter userActivityAdapter) {
        this.adapter = userActivityAdapter;
    }
}
