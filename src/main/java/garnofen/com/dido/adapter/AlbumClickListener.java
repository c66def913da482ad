/*
 * Opens the album screen when a row built by a ReviewAdapter is clicked. It puts the album this
 * listener was created with into the intent as the "albumobject" extra and starts the activity
 * through the adapter's context.
 */
package garnofen.com.dido.adapter;

import android.content.Intent;
import android.view.View;

import garnofen.com.dido.activity.AlbumViewActivity;
import garnofen.com.dido.entities.Album;

class AlbumClickListener implements View.OnClickListener {
    private final Album album;
    final ReviewAdapter owner;

    AlbumClickListener(ReviewAdapter owner, Album album) {
        this.owner = owner;
        this.album = album;
    }

    @Override
    public void onClick(View arg0) {

        Intent albumIntent = new Intent(owner.context, AlbumViewActivity.class);

        albumIntent.putExtra("albumobject", album);
        // The new-task flag is needed because the adapter's context may not be an Activity, and
        // startActivity from a non-Activity context requires it.
        albumIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.context.startActivity(albumIntent);

    }
}
