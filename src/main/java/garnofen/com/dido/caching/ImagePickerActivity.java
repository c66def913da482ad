package garnofen.com.dido.caching;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one image from the camera (EXTRA_TYPE_PICKER 2) or the gallery (1), crops it in a crop app
 * when the mode is CROP and one is installed, and returns the image file's path, which
 * ImageReceiver reads back.
 */
public class ImagePickerActivity extends Activity {

	public enum Mode {
		CROP, ORIGINAL
	}

	private static final int PICK_FROM_GALLERY = 1;
	private static final int PICK_FROM_CAMERA = 2;
	private static final int CROP = 3;

	private Mode mode;
	/**
	 * The camera's output entry; PickerCancelListener deletes it when the crop is cancelled.
	 */
	Uri imageUri;
	private String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mode = (Mode) getIntent().getSerializableExtra("mode");
		if (savedInstanceState != null) {
			imageUri = savedInstanceState.getParcelable("imageUri");
			imagePath = savedInstanceState.getString("imagePath");
			return;
		}
		if (getIntent().getIntExtra("EXTRA_TYPE_PICKER", PICK_FROM_GALLERY) == PICK_FROM_CAMERA) {
			imagePath = new File(ImageUtility.getCacheDirectory(this), "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DISPLAY_NAME, new File(imagePath).getName());
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri != null ? imageUri : Uri.fromFile(new File(imagePath)));
			startActivityForResult(intent, PICK_FROM_CAMERA);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, PICK_FROM_GALLERY);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("imageUri", imageUri);
		outState.putString("imagePath", imagePath);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			if (requestCode == PICK_FROM_CAMERA && imageUri != null) {
				getContentResolver().delete(imageUri, null, null);
			}
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		if (requestCode == PICK_FROM_GALLERY) {
			imagePath = getPath(data.getData());
		} else if (requestCode == PICK_FROM_CAMERA && imageUri != null) {
			imagePath = getPath(imageUri);
		}
		if (requestCode != CROP && mode == Mode.CROP && imagePath != null) {
			crop();
		} else {
			returnImage();
		}
	}

	/**
	 * The file behind a picked image: the path of a file Uri, the DATA column of a media entry, or
	 * else a copy of its content.
	 */
	private String getPath(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst() && cursor.getString(0) != null) {
					return cursor.getString(0);
				}
			} finally {
				cursor.close();
			}
		}
		File copy = new File(ImageUtility.getCacheDirectory(this), "IMG_" + System.currentTimeMillis() + ".jpg");
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(copy);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return copy.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Offers the installed crop apps; the crop writes a new file in the cache directory, whose path
	 * is returned, and leaves the picked file as it is. With none installed
	 * the image is returned as it is.
	 */
	private void crop() {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(new File(imagePath)), "image/*");
		List<ResolveInfo> apps = getPackageManager().queryIntentActivities(intent, 0);
		if (apps.isEmpty()) {
			returnImage();
			return;
		}
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		imagePath = new File(ImageUtility.getCacheDirectory(this), "CROP_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
		ArrayList<CropOption> options = new ArrayList<CropOption>();
		String[] titles = new String[apps.size()];
		for (int i = 0; i < apps.size(); i++) {
			ResolveInfo app = apps.get(i);
			CropOption option = new CropOption();
			option.title = app.loadLabel(getPackageManager());
			option.appIntent = new Intent(intent).setClassName(app.activityInfo.packageName, app.activityInfo.name);
			options.add(option);
			titles[i] = option.title.toString();
		}
		if (options.size() == 1) {
			startActivityForResult(options.get(0).appIntent, CROP);
		} else {
			new AlertDialog.Builder(this).setTitle("Chọn ứng dụng cắt ảnh")
					.setItems(titles, new CropOptionClickListener(this, options))
					.setOnCancelListener(new PickerCancelListener(this)).create().show();
		}
	}

	private void returnImage() {
		runOnUiThread(new SetResultRunnable(this, new Intent().putExtra("image_path", imagePath)));
	}

	/**
	 * Reads the picked image's path out of the picker's result.
	 */
	public static class ImageReceiver {
		private final String imagePath;

		public ImageReceiver(Intent data) {
			imagePath = data.getStringExtra("image_path");
		}

		public String getImagePath() {
			return imagePath;
		}
	}
}
