/*
 * Lets the user attach three photos and a text to an event, then publish them. Each of the three
 * image buttons sets flag to its slot and opens an action sheet that starts either the gallery
 * picker or the camera. Either result goes to ClipImageActivity for cropping, and the cropped file
 * is uploaded at once. A successful upload appends the returned image id to imageids and draws a
 * thumbnail into the slot named by flag, which also reveals the next slot. The release button
 * posts the text, the collected ids and the event id only when all three slots are filled, and it
 * closes the screen when the server answers ret 0.
 */
package com.eltetor.ui.function;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.eltetor.R;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.LogUtil;
import com.eltetor.tool.ToastUtil;
import com.eltetor.view.shear.ClipImageActivity;
import com.eltetor.widget.ActionSheetDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我来说说
 */
@SuppressLint("SimpleDateFormat")
public class MyShowActivity extends Activity implements View.OnClickListener {

	/**
	 * Camera photos are written to FILE_PIC_SCREENSHOT, which is the images/screenshots folder
	 * inside this directory under external storage.
	 */
	public static final String IMAGE_PATH = "City";
	public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
	public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
	public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL, "images/screenshots");
	/**
	 * This is the name of the file the camera is told to write. It is static and also kept in
	 * onSaveInstanceState, so the CAMERA_WITH_DATA result can rebuild the same path even if the
	 * activity was recreated while the camera app ran.
	 */
	private static String localTempImageFileName = "";
	private static int LOGINFLAG = 1000;
	/**
	 * These request codes tell onActivityResult which step finished: a gallery pick, a camera
	 * capture, or the crop. The first two both lead to the crop step.
	 */
	private final int START_ALBUM_REQUESTCODE = 1;
	private final int CAMERA_WITH_DATA = 2;
	private final int CROP_RESULT_CODE = 3;
	private EditText my_say;
	private ImageButton myshow_back;
	private ImageButton myshow_1;
	private ImageButton myshow_2;
	private ImageButton myshow_3;
	private Button myshow_release;
	/**
	 * This is the slot (1 to 3) that the current pick belongs to. It is set in onClick before the
	 * action sheet opens and read by showPhoto after the upload succeeds, so it must hold across
	 * the whole pick or capture, crop and upload round trip.
	 */
	private int flag;
	public File UPFILENAME;
	/**
	 * 上传照片的imageids
	 */
	private StringBuffer imageids = new StringBuffer();
	/**
	 * activitte传递过来的参数
	 */
	private String eid;
	/**
	 * Both requests share this dialog: it is created in each request's onStart and cancelled in
	 * onSuccess or onFailure.
	 */
	private Dialog mProgressDialog;
	/**
	 * 判断第一张照片是否选中
	 */
	private Boolean image1isselect = false;
	/**
	 * 判断第二张照片是否选中
	 */
	private Boolean image2isselect = false;
	/**
	 * 判断第三张照片是否选中
	 */
	private Boolean image3isselect = false;
	/**
	 * The upload and release requests share this client. Before each post it is given a
	 * PersistentCookieStore, so cookies stored by the library go with the request.
	 */
	AsyncHttpClient client = new AsyncHttpClient();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation, restore the pending camera file name and the target slot. The saved
		// name replaces the static value only when it is present.
		if (savedInstanceState != null) {
			String savedName = savedInstanceState.getString("localTempImageFileName");
			if (savedName != null) {
				localTempImageFileName = savedName;
			}
			flag = savedInstanceState.getInt("flag", flag);
		}
		setContentView(R.layout.myshow);
		// 接收intent传递的参数
		Intent intent = getIntent();
		if (intent != null) {
			// The starting intent must carry extras holding eid, the event id that is sent with
			// every upload and with the release request.
			eid = intent.getExtras().getString("eid");
		}
		my_say = (EditText) findViewById(R.id.my_say);
		myshow_back = (ImageButton) findViewById(R.id.myshow_back);
		myshow_1 = (ImageButton) findViewById(R.id.myshow_1);
		myshow_2 = (ImageButton) findViewById(R.id.myshow_2);
		myshow_3 = (ImageButton) findViewById(R.id.myshow_3);
		myshow_release = (Button) findViewById(R.id.myshow_release);

		myshow_back.setOnClickListener(this);
		myshow_1.setOnClickListener(this);
		myshow_2.setOnClickListener(this);
		myshow_3.setOnClickListener(this);
		myshow_release.setOnClickListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keep the pending camera file name and target slot, so a result that arrives after
		// recreation still finds its file and its slot.
		outState.putString("localTempImageFileName", localTempImageFileName);
		outState.putInt("flag", flag);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myshow_back:
			finish();
			System.gc();
			break;
		case R.id.myshow_1:
			// A slot that already shows an uploaded photo ignores further taps, so each slot holds
			// at most one image.
			if (!image1isselect) {
				flag = 1;
				showCustomAlertDialog();
			}

			break;
		case R.id.myshow_2:
			if (!image2isselect) {
				flag = 2;
				showCustomAlertDialog();
			}

			break;
		case R.id.myshow_3:
			if (!image3isselect) {
				flag = 3;
				showCustomAlertDialog();
			}

			break;
		case R.id.myshow_release:
			// Publishing needs all three slots filled. The selected flags are set only in
			// showPhoto, after a successful upload.
			if (image1isselect && image2isselect && image3isselect) {
				addeventshow();
			} else {
				ToastUtil.show(this, "请上传至少三张图片!!!");
			}

			break;

		default:
			break;
		}

	}

	private void showCustomAlertDialog() {

		// This is a two-item sheet. The gallery item starts ACTION_PICK for images, and the camera
		// item starts ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT set to a new file. Both results come
		// back to onActivityResult.
		new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
				.addSheetItem("去相册中选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						if (!FILE_PIC_SCREENSHOT.exists()) {
							FILE_PIC_SCREENSHOT.mkdirs();
						}
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
						intent.setAction(Intent.ACTION_PICK);
						intent.setType("image/*");
						startActivityForResult(intent, START_ALBUM_REQUESTCODE);
						overridePendingTransition(R.anim.in_from_right,
								R.anim.out_to_left);
					}
				}).addSheetItem("用相机拍摄", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						// The name is a timestamp down to the millisecond (yyyyMMddHHmmssSSS)
						// followed by .jpg, so captures taken in different milliseconds never
						// share a file.
						SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
						localTempImageFileName = sDateFormat.format(Long.valueOf(System.currentTimeMillis()))
								+ ".jpg";
						// The directory must exist before the camera app starts, because the
						// camera writes the full-size photo into it through EXTRA_OUTPUT.
						if (!FILE_PIC_SCREENSHOT.exists()) {
							FILE_PIC_SCREENSHOT.mkdirs();
						}

						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(new File(FILE_PIC_SCREENSHOT, localTempImageFileName)));
						startActivityForResult(intent, CAMERA_WITH_DATA);
						overridePendingTransition(R.anim.in_from_right,
								R.anim.out_to_left);
					}
				}).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled results are ignored, which leaves the slots and flag unchanged.
		if (resultCode == Activity.RESULT_OK) {
			String imagePath = "";
			switch (requestCode) {
			case CROP_RESULT_CODE:
				// ClipImageActivity returns the cropped image's file path in the crop_image extra.
				String clip_path = data.getStringExtra("crop_image");
				try {
					// The cropped file is decoded and re-compressed as JPEG at quality 100 only to
					// log its size in kilobytes. The integer division happens before the
					// conversion to double, so 1536 bytes logs 1.0.
					FileInputStream fis = new FileInputStream(clip_path);
					Bitmap b;
					try {
						b = BitmapFactory.decodeStream(fis);
					} finally {
						try {
							fis.close();
						} catch (IOException e3) {
							e3.printStackTrace();
						}
					}
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					double mid = baos.toByteArray().length / 1024;
					Log.e("test", "大小=" + mid);
				} catch (FileNotFoundException e2) {
					e2.printStackTrace();
				}
				LogUtil.e("test", clip_path);
				// The file uploaded is the cropped file on disk, not the re-compressed bytes.
				File file = new File(clip_path);
				upMyshow(file);
				break;
			case START_ALBUM_REQUESTCODE:// 相册选取
				Uri selectedImage = data.getData();

				// A URI with an authority is resolved through the MediaStore DATA column to a file
				// path. A URI without one is treated as a file URI, and its path is used directly.
				if (!TextUtils.isEmpty(selectedImage.getAuthority())) {
					Cursor cursor = getContentResolver().query(selectedImage, new String[] { MediaStore.Images.Media.DATA },
							null, null, null);
					// With no cursor or no row there is no path, so the pick is dropped without
					// cropping.
					if (null == cursor) {
						return;
					}
					if (!cursor.moveToFirst()) {
						cursor.close();
						return;
					}
					imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					cursor.close();
				} else {
					imagePath = selectedImage.getPath();
				}
				startCropImageActivity(imagePath);
				break;
			case CAMERA_WITH_DATA:// 照相
				// The camera returns no data here. The photo is found at the path rebuilt from
				// localTempImageFileName.
				String camerapath = new File(FILE_PIC_SCREENSHOT, localTempImageFileName).getAbsolutePath();
				startCropImageActivity(camerapath);
				break;
			}

			super.onActivityResult(requestCode, resultCode, data);

		}
	}

	/**
	 * Passes the image path to ClipImageActivity in the path extra. The crop result comes back
	 * under CROP_RESULT_CODE.
	 */
	private void startCropImageActivity(String path) {
		Intent intent = new Intent();
		intent.setClass(this, ClipImageActivity.class);
		intent.putExtra("path", path);
		startActivityForResult(intent, CROP_RESULT_CODE);
		overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * Uploads one cropped image for the event. On ret 0, the returned imagesid is appended
	 * followed by a comma, so after three uploads imageids reads like a,b,c, and then the
	 * thumbnail is shown. Any other ret, or a body that fails to parse, leaves the slot unfilled
	 * without a message.
	 */
	private void upMyshow(final File file) {
		RequestParams params = new RequestParams();
		params.put("mod", "topic");
		params.put("code", "eventshowpic");
		params.put("type", "upload");
		params.put("eid", eid);
		try {
			params.put("topic", file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}

		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.post("http://server.example/iapi.php", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				mProgressDialog = DialogHelper.showProgressDialog(MyShowActivity.this);
				mProgressDialog.show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				mProgressDialog.cancel();
				String result = new String(responseBody);
				LogUtil.e("test", "上传照片结果" + result);
				try {
					JSONObject json = new JSONObject(result);
					if (json.getString("ret").equals("0")) {
						String imagesid = json.getJSONObject("data").getString("imagesid");
						imageids.append(imagesid + ',');
						showPhoto(file);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				mProgressDialog.cancel();
				ToastUtil.show(MyShowActivity.this, R.string.network_error);
			}
		});
	}

	/**
	 * Scales the uploaded file to the pixel size of the my_add_photo placeholder, then fills the
	 * slot named by flag. Width and height are scaled separately: with a 200x200 placeholder, an
	 * 800x400 photo gets factors 0.25 and 0.5 and becomes 200x200.
	 */
	private void showPhoto(File file) {

		Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());

		Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.my_add_photo);
		float showWidth = mBitmap.getWidth();
		float showHeight = mBitmap.getHeight();
		float a1 = showWidth / (float) (bm.getWidth());
		float b1 = showHeight / (float) (bm.getHeight());
		Matrix matrix = new Matrix();
		matrix.postScale(a1, b1); // 长和宽放大缩小的比例
		// 建立新的bitmap，其内容是对原bitmap的缩放后的图
		Bitmap destBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);

		// Filling slot 1 reveals slot 2, and filling slot 2 reveals slot 3, so the slots are
		// filled in order.
		if (flag == 1) {
			image1isselect = true;
			myshow_1.setImageBitmap(destBitmap);
			myshow_2.setVisibility(View.VISIBLE);
		} else if (flag == 2) {
			image2isselect = true;
			myshow_2.setImageBitmap(destBitmap);
			myshow_3.setVisibility(View.VISIBLE);
		} else if (flag == 3) {
			image3isselect = true;
			myshow_3.setImageBitmap(destBitmap);
		}
	}

	/**
	 * Publishes the typed text together with the comma-separated ids collected by upMyshow. On ret
	 * 0 the activity closes; otherwise the server's msg is shown as a toast.
	 */
	private void addeventshow() {
		RequestParams params = new RequestParams();
		params.put("mod", "topic");
		params.put("code", "addeventshow");
		params.put("content", my_say.getText().toString());
		params.put("imageid", imageids.toString());
		params.put("eid", eid);
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
		client.post("http://server.example/iapi.php", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				mProgressDialog = DialogHelper.showProgressDialog(MyShowActivity.this);
				mProgressDialog.show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				mProgressDialog.cancel();
				String result = new String(responseBody);
				LogUtil.e("test", "发布结果" + result);
				try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					String msg = json.getString("msg");
					if (ret.equals("0")) {
						MyShowActivity.this.finish();
						System.gc();
					} else {
						ToastUtil.show(MyShowActivity.this, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				mProgressDialog.cancel();
				ToastUtil.show(MyShowActivity.this, R.string.network_error);
			}
		});
	}
}
