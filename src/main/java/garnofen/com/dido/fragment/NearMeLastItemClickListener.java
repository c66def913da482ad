/*
 * Footer tap handler for the near-me list. It raises the fragment's page by one and runs a
 * NearMeLoadTask for the new page.
 */
package garnofen.com.dido.fragment;

import android.view.View;

class NearMeLastItemClickListener implements View.OnClickListener {
    final NearMeLastItemListener holder;

    NearMeLastItemClickListener(NearMeLastItemListener item) {
        holder = item;
    }

    @Override
    public void onClick(View v) {
        new NearMeLoadTask(holder.fragment).execute(++holder.fragment.page);
    }
}
