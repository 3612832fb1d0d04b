/*
 * Shows the photos passed in under the "imageurls" extra as a grid. A tap opens them in a
 * full-screen pager. The delete button toggles an edit mode: entering it makes the adapter show
 * its delete controls, and leaving it collects the adapter's selected photo ids. Those ids go to
 * the server in one "delphoto" request, and on success the matching entries are dropped from
 * imageUrls and the adapter is given the shorter list. Leaving by the back button or the back key
 * always reports RESULT_OK (-1) to the caller.
 */
package com.eltetor.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;

import com.eltetor.R;
import com.eltetor.adapter.MyPersonalShowAdapter;
import com.eltetor.bean.PersonalShow;
import com.eltetor.tool.DialogHelper;
import com.eltetor.tool.ToastUtil;
import com.eltetor.ui.photoshow.ImagePagerActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPersonalShowActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ImageButton mypsreonshow_back;
	private Button delete_button;
	public AsyncHttpClient client = new AsyncHttpClient();
	private GridView myperson_gridview;
	private MyPersonalShowAdapter adapter;
	/**
	 * Shared with the adapter and with the pager intent; after a successful delete it is shortened
	 * in place.
	 */
	private ArrayList<PersonalShow> imageUrls;
	/**
	 * Replaced by the adapter's selection each time edit mode is left; deleteImage copies it
	 * before the request.
	 */
	private List<String> mSelectedImage = new ArrayList<String>();
	/**
	 * Reused buffer of comma-joined ids, cleared before each delete.
	 */
	private StringBuffer imageids = new StringBuffer();
	private final int PREVIEW = 4;
	/**
	 * True while edit mode is on; item taps are ignored then so selecting a photo does not open
	 * the viewer.
	 */
	private Boolean isShowDel = false;
	private Dialog mProgressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mypersonshow);
		mypsreonshow_back = (ImageButton) findViewById(R.id.mypsreonshow_back);
		delete_button = (Button) findViewById(R.id.delete_button);
		myperson_gridview = (GridView) findViewById(R.id.myperson_gridview);

		mypsreonshow_back.setOnClickListener(this);
		delete_button.setOnClickListener(this);

		// The unchecked cast relies on the caller putting an ArrayList<PersonalShow> under
		// "imageurls".
		imageUrls = (ArrayList<PersonalShow>) getIntent().getSerializableExtra(
				"imageurls");
		adapter = new MyPersonalShowAdapter(MyPersonalShowActivity.this,
				imageUrls);
		
		myperson_gridview.setAdapter(adapter);
		myperson_gridview.setOnItemClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mypsreonshow_back:
			// -1 equals Activity.RESULT_OK, so the caller sees a success result whenever this
			// screen is left this way.
			setResult(-1);
			finish();
			System.gc();
			break;
		case R.id.delete_button:
			// The first press enters edit mode; the second leaves it and deletes whatever was
			// selected.
			if (!isShowDel) {
				delete_button.setText("删除");
				isShowDel = true;
				adapter.showDel(true);
			} else {
				delete_button.setText("编辑");
				isShowDel = false;
				adapter.showDel(false);
				mSelectedImage = adapter.getSelectedImage();
				// No request is sent when nothing was picked.
				if (mSelectedImage.size() != 0) {
					// only send the ids selected for this deletion
					imageids.setLength(0);
					for (int i = 0; i < mSelectedImage.size(); i++) {
						String imageid = mSelectedImage.get(i);
						// Every id gets a trailing comma, e.g. ids "12" and "15" give "12,15,",
						// which is sent as is.
						imageids.append(imageid + ",");

					}

					deleteImage(imageids.toString());
				}

			}

			break;
		}
	}

	/**
	 * The back key is consumed and behaves like the back button, including the RESULT_OK result.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_BACK)) {

			setResult(-1);
			finish();
			System.gc();

			return true;
		} else {

			return super.onKeyDown(keyCode, event);
		}

	}

	private void deleteImage(String id) {
		RequestParams params = new RequestParams();
		params.put("mod", "public");
		params.put("code", "delphoto");
		params.put("id", id);
		// Snapshot of this request's ids, so the response is matched against them even if
		// mSelectedImage is replaced before it arrives.
		final List<String> selected = new ArrayList<String>(mSelectedImage);

		// Attaches the library's persisted cookie store so cookies saved by earlier requests go
		// with this one.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(
				MyPersonalShowActivity.this);
		client.setCookieStore(myCookieStore);
		client.post("http://api.example/iapi.php", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
						// Kept in a field so both onSuccess and onFailure can cancel it.
						mProgressDialog = DialogHelper
								.showProgressDialog(MyPersonalShowActivity.this);
						mProgressDialog.show();
					}

					@Override
					public void onSuccess(int arg0, Header[] header,
							byte[] arg2) {
						mProgressDialog.cancel();
						String result = new String(arg2);

						try {
							JSONObject json = new JSONObject(result);
							String ret = json.getString("ret");
							String message = json.getString("msg");

							// "0" means the server deleted the photos; any other value shows the
							// server's msg as a toast and leaves the grid unchanged.
							if (ret.equals("0")) {
								// Compares each deleted id with each photo's id and removes
								// matches, then hands the list to the adapter to redraw.
								for (int i = 0; i < selected.size(); i++) {
									for (int j = 0; j < imageUrls.size(); j++) {
										if (selected.get(i).equals(
												imageUrls.get(j).getId())) {
											imageUrls.remove(j);
										}
									}
								}
								 adapter.setShowPic(imageUrls);
							} else {

								ToastUtil.show(MyPersonalShowActivity.this, message);
							}

						} catch (JSONException e) {

							// Malformed JSON is only logged; the dialog was already cancelled
							// above.
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int arg0, Header[] header,
							byte[] arg2, Throwable arg3) {
						mProgressDialog.cancel();
						ToastUtil.show(MyPersonalShowActivity.this,
								R.string.network_error);
					}

				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (!isShowDel) {
			imageBrower(position, imageUrls);
		}

	}

	/**
	 * The URL list keeps the grid's order, so the tapped position indexes the same photo in the
	 * pager.
	 */
	protected void imageBrower(int position,
			ArrayList<PersonalShow> personalshows) {

		ArrayList<String> urls2 = new ArrayList<String>();

		for (int i = 0; i < personalshows.size(); i++) {

			urls2.add(personalshows.get(i).getImage());

		}

		Intent intent = new Intent(this, ImagePagerActivity.class);

		intent.putExtra("image_urls", urls2);

		intent.putExtra("image_index", position);

		startActivity(intent);

		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

	}
}
