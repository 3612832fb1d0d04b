/*
 * Hosts the main screen: a bottom radio-group tab bar that switches four fragments inside one
 * container, plus a publish button, a VIP button and an overlay dialog. Each tab change goes
 * through onCheckedChanged into setTabSelection, which creates a fragment the first time and
 * afterwards only hides and shows the existing ones. The "my" and "message" tabs and the publish
 * button need a non-empty login_uid, which is refreshed on create and on every resume; without one
 * they open the login screen instead. onActivityResult routes request codes to chain search
 * screens, pass search text into the daren fragment and move between tabs. The back key exits only
 * on a second press within two seconds.
 */
package com.eltetor.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.eltetor.DiscoverySearchActivity;
import com.eltetor.R;
import com.eltetor.base.BaseActivity;
import com.eltetor.http.GetUserInfoHttp;
import com.eltetor.tool.Constants;
import com.eltetor.ui.LoginActicity;
import com.eltetor.ui.MyFragment;
import com.eltetor.ui.MyReleaseActivity;
import com.eltetor.ui.SearchActivity;
import com.eltetor.ui.darena.DarenaFragment;
import com.eltetor.ui.my.UpgradeVIPActivity;
import com.loopj.android.http.AsyncHttpClient;

public class MainActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener, View.OnClickListener, BackHandledInterface {
    private LinearLayout bg, huise;
    private RelativeLayout dialog_relative;
    private DrawerLayout mDrawerLayout;
    private RadioGroup mRadioGroup;
    private ImageButton release, main_vip_up, dialog_release;
    private RadioButton my_radio, home_radio, tarento_radio, message_radio;
    private FragmentManager mFragmentManager;
    private MyFragment myFragment;
    private MyMessageFragment messageFragment;
    private DarenaFragment darenaFragment;
    private MenuFragment homeFragment;
    private ImageView show1, show2, show3;
    private View view1, view2;
    /**
     * Set back to false by close(); the tab handlers consult it to decide whether the dialog must
     * be closed when switching tabs.
     */
    private Boolean isShowDialog = false;
    AsyncHttpClient client = new AsyncHttpClient();
    private BackHandledFragment mBackHandedFragment;
    /**
     * Read from the launching intent's "flag" extra; "0" opens on the "my" tab instead of the home
     * tab.
     */
    private String flag = "";
    Boolean isFirstIn = false;
    /**
     * Empty string means logged out; every login check in this class compares against "" rather
     * than null.
     */
    private String login_uid = "";
    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press always show
     * the exit hint.
     */
    private long oldTime;
    /**
     * Last public tab the user chose, "1" for home and "2" for daren, used to put the selection
     * back when a login-only tab is refused.
     */
    private String clickpoint = "1";


    /**
     * Request codes for startActivityForResult; onActivityResult also handles the literal codes
     * 1001 and 4000, which start the search screens.
     */
    public static final int LOOK_MORE_MENU = 3003;
    public static final int SEARCH = 3004;
    public static final int SEARCH_DAREN = 3005;
    public static final int START_MESSAGE = 3006;
    public static final int FOR_MESSAGE = 13007;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        mFragmentManager = getSupportFragmentManager();

        initView();
        // The uid must be loaded before the flag check, because checking the "my" tab runs
        // onCheckedChanged, which only opens that tab for a non-empty uid.
        getlogin_uid();
        //判断是否登陆进来的
        try {
            // A missing extras bundle or a missing "flag" extra makes this line throw, and the
            // catch below falls back to the home tab.
            flag = getIntent().getExtras().getString("flag");
            if (flag.equals("0")) {
                my_radio.setChecked(true);
            } else {
                setTabSelection(0);
            }
        } catch (Exception e) {
            setTabSelection(0);
        }

        // Initialises the JPush push SDK with the application context.
        JPushInterface.init(getApplicationContext());
    }

    @Override
    protected void onResume() {
        // Re-read on every resume so that returning from the login screen unlocks the login-only
        // tabs without recreating the activity.
        getlogin_uid();
        super.onResume();
    }

    private void initView() {
        huise = (LinearLayout) findViewById(R.id.huise_1);
        huise.setOnClickListener(this);
        dialog_release = (ImageButton) findViewById(R.id.dialog_release);
        dialog_release.setOnClickListener(this);
        mRadioGroup = (RadioGroup) findViewById(R.id.buttom_tab);

        my_radio = (RadioButton) findViewById(R.id.my);
        home_radio = (RadioButton) findViewById(R.id.home);
        tarento_radio = (RadioButton) findViewById(R.id.tarento);
        message_radio = (RadioButton) findViewById(R.id.message);
        release = (ImageButton) findViewById(R.id.release);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        main_vip_up = (ImageButton) findViewById(R.id.main_vip_up);
        main_vip_up.setOnClickListener(this);

        mRadioGroup.setOnCheckedChangeListener(this);
        release.setOnClickListener(this);

        // The drawer is locked closed, so it cannot be opened by swiping.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        dialog_relative = (RelativeLayout) findViewById(R.id.dialog);
        bg = (LinearLayout) findViewById(R.id.bg);

        show1 = (ImageView) findViewById(R.id.show1);
        show2 = (ImageView) findViewById(R.id.show2);
        show3 = (ImageView) findViewById(R.id.show3);

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        SharedPreferences preferences = getSharedPreferences("myActivityName",
                Context.MODE_PRIVATE);
        // Defaults to true when the preference has never been written.
        isFirstIn = preferences.getBoolean("isFirstIn", true);
    }

    /**
     * Copies the uid from the shared Constants.userinfo when present; otherwise marks the user
     * logged out and asks GetUserInfoHttp to fetch the user info with mHandler.
     */
    private void getlogin_uid() {
        if (Constants.userinfo != null) {
            login_uid = Constants.userinfo.getUid();
        } else {
            login_uid = "";
            GetUserInfoHttp getuserinfo = new GetUserInfoHttp(MainActivity.this, mHandler);
            getuserinfo.getUserInfo();
        }
    }

    /**
     * Only forwards to the default handling, so a reply delivered here does not change login_uid;
     * the uid is picked up by a later getlogin_uid call.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /* 监听底部tab切换时的动作 */

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checking a radio button in code also calls this listener, so the setChecked calls below
        // re-enter it and switch the visible tab through the normal path.
        switch (checkedId) {
            case R.id.my:  //我的界面

                // Logged in: show fragment 3 and close the dialog if it is open.
                if (!login_uid.equals("")) {
                    setTabSelection(3);
                    if (isShowDialog) {
                        close();
                    }
                } else {
                    // Logged out: put the check back on the last public tab. For example, from the
                    // daren tab (clickpoint "2") this re-checks tarento_radio, the listener shows
                    // tab 1 again, and the login screen is then opened.
                    if (clickpoint.equals("1")) {
                        home_radio.setChecked(true);
                    } else if (clickpoint.equals("2")) {
                        tarento_radio.setChecked(true);
                    }
                    my_radio.setChecked(false);
                    Intent intent = new Intent(MainActivity.this,
                           LoginActicity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
                }
                break;
            case R.id.home:  //主界面
                // Only the two public tabs update clickpoint, so a refused login-only tab always
                // falls back to home or daren.
                clickpoint = "1";
                setTabSelection(0);
                if (isShowDialog) {
                    close();
                }
                break;
            case R.id.tarento:  //达人界面
                clickpoint = "2";
                setTabSelection(1);
                if (isShowDialog) {
                    close();
                }
                break;

            case R.id.message:  //消息界面

                // Same login guard as the "my" tab, but it shows the message fragment, index 2.
                if (!login_uid.equals("")) {
                    setTabSelection(2);
                    if (isShowDialog) {
                        close();
                    }

                } else {
                    if (clickpoint.equals("1")) {
                        home_radio.setChecked(true);
                    } else if (clickpoint.equals("2")) {
                        tarento_radio.setChecked(true);
                    }
                    message_radio.setChecked(false);
                    Intent intent = new Intent(MainActivity.this,
                            LoginActicity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Rotates the publish button from 45 degrees back to 0 around its centre over 300 ms, keeps
     * the final angle (fillAfter), then clears the dialog flag and hides the dialog.
     */
    private void close() {
        RotateAnimation rotate2 = new RotateAnimation(45, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate2.setDuration(300);
        rotate2.setFillAfter(true);
        release.startAnimation(rotate2);
        isShowDialog = false;
        dialog_relative.setVisibility(View.GONE);
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示首页，1表示达人，2表示消息，3表示我的。
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = mFragmentManager
                .beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // Each case adds its fragment on first use or shows the kept instance, hides the other
        // three, and commits. An index outside 0 to 3 falls to default, and the transaction is
        // never committed, so nothing changes.
        switch (index) {
            case 0:

                if (homeFragment == null) {
                    // 如果homeFragment为空，则创建一个并添加到界面上
                    homeFragment = new MenuFragment();
                    transaction.add(R.id.fragment, homeFragment);
                } else {
                    // 如果homeFragment不为空，则直接将它显示出来
                    transaction.show(homeFragment);
                }

                if (darenaFragment != null) {
                    transaction.hide(darenaFragment);
                }
                if (messageFragment != null) {
                    transaction.hide(messageFragment);
                }
                if (myFragment != null) {
                    transaction.hide(myFragment);
                }

                // commitAllowingStateLoss does not throw if called after the activity saved its
                // state, such as during onActivityResult, but that change can be lost if the
                // activity is later restored.
                transaction.commitAllowingStateLoss();
                break;
            case 1:

                if (darenaFragment == null) {
                    // 如果darenaFragment为空，则创建一个并添加到界面上
                    darenaFragment = new DarenaFragment();
                    transaction.add(R.id.fragment, darenaFragment);
                } else {
                    // 如果darenaFragment不为空，则直接将它显示出来
                    transaction.show(darenaFragment);
                }

                if (homeFragment != null) {
                    transaction.hide(homeFragment);
                }
                if (messageFragment != null) {
                    transaction.hide(messageFragment);
                }
                if (myFragment != null) {
                    transaction.hide(myFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
            case 2:

                if (messageFragment == null) {
                    // 如果messageFragment为空，则创建一个并添加到界面上
                    messageFragment = new MyMessageFragment();
                    transaction.add(R.id.fragment, messageFragment);
                } else {
                    // 如果messageFragment不为空，则直接将它显示出来
                    transaction.show(messageFragment);
                }

                if (homeFragment != null) {
                    transaction.hide(homeFragment);
                }
                if (darenaFragment != null) {
                    transaction.hide(darenaFragment);
                }
                if (myFragment != null) {
                    transaction.hide(myFragment);
                }

                transaction.commitAllowingStateLoss();
                break;

            case 3:

                if (myFragment == null) {
                    // 如果myFragment为空，则创建一个并添加到界面上
                    myFragment = new MyFragment();
                    transaction.add(R.id.fragment, myFragment);
                } else {
                    // 如果myFragment不为空，则直接将它显示出来
                    transaction.show(myFragment);
                }

                if (homeFragment != null) {
                    transaction.hide(homeFragment);
                }
                if (darenaFragment != null) {
                    transaction.hide(darenaFragment);
                }
                if (messageFragment != null) {
                    transaction.hide(messageFragment);
                }

                transaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Hides every fragment created so far; ones still null have never been added and are skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (darenaFragment != null) {
            transaction.hide(darenaFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    /**
     * 切换界面
     */
    public void switchContent(Fragment from, Fragment to) {
        // Hides from and then adds to into the fragment container on first use, or only shows it
        // when already added. Uses plain commit(), which throws if the activity has already saved
        // its state.
        FragmentTransaction transaction = mFragmentManager
                .beginTransaction();
        if (!to.isAdded()) {
            transaction.hide(from).add(R.id.fragment, to).commit();
        } else {
            transaction.hide(from).show(to).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Only these four view ids are handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.release:  //发布按钮
                // Publishing needs a logged-in user; otherwise the login screen opens with the
                // same slide transition.
                if (!login_uid.equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, MyReleaseActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    Intent intent = new Intent(MainActivity.this,
                            LoginActicity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }


                break;
            case R.id.huise_1:    //处理dialog  和发布按钮的小动画
                release.setVisibility(View.VISIBLE);
                // Turns the dialog's publish button from 135 degrees back to 0, then hides the
                // grey overlay and the dialog after 300 ms so the 300 ms animation can finish
                // before they disappear.
                RotateAnimation rotate2 = new RotateAnimation(135, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                rotate2.setDuration(300);
                rotate2.setFillAfter(true);
                dialog_release.startAnimation(rotate2);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        huise.setVisibility(View.GONE);
                        dialog_relative.setVisibility(View.GONE);
                    }
                }, 300);
                break;

            case R.id.main_vip_up:  //升级VIP
                Intent intent = new Intent(MainActivity.this,
                        UpgradeVIPActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;

            case R.id.dialog_release:  //发布dialog
                release.setVisibility(View.VISIBLE);
                // Same as tapping the overlay, except this rotation runs for 200 ms; the hide is
                // still delayed by 300 ms.
                RotateAnimation rotate1 = new RotateAnimation(135, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                rotate1.setDuration(200);
                rotate1.setFillAfter(true);
                dialog_release.startAnimation(rotate1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        huise.setVisibility(View.GONE);
                        dialog_relative.setVisibility(View.GONE);
                    }
                }, 300);
                break;


        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key. A press within 2000 ms of the one before calls finishAll;
        // otherwise it records the time and shows the hint. For example, presses at t and t+1500
        // exit, but a second press at t+2500 only shows the hint again and restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - oldTime) < 2000) {
                finishAll();
            } else {
                oldTime = currentTime;
                Toast.makeText(MainActivity.this, "再按一次退出", Toast.LENGTH_LONG).show();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        // Records the fragment passed in by the BackHandledInterface callback.
        this.mBackHandedFragment = selectedFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOOK_MORE_MENU) {
            // This transaction shows the daren fragment without hiding the others; checking
            // tarento_radio below re-enters onCheckedChanged, which calls setTabSelection(1) and
            // hides them.
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (darenaFragment == null) {
                darenaFragment = new DarenaFragment();
                transaction.add(R.id.fragment, darenaFragment);
            } else {
                transaction.show(darenaFragment);
            }
            transaction.commit();
            // commit() runs the transaction later, so the call into the daren fragment is posted
            // 500 ms later to run after the fragment has been added.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    darenaFragment.fromMenu();
                }
            }, 500);
            home_radio.setChecked(false);
            tarento_radio.setChecked(true);

        } else if (requestCode == 1001) {
            Intent intent_search = new Intent(this, SearchActivity.class);
            intent_search.putExtra("type", "event");
            startActivityForResult(intent_search, SEARCH);
        } else if (requestCode == SEARCH) {  //活动搜索结果
            if (resultCode == RESULT_OK) {
                // The search text fills both name and title. All other filters are empty strings,
                // except event_pay_money_type, which is "1".
                String searchname = data.getStringExtra("searchname");

                Intent intent = new Intent(this, DiscoverySearchActivity.class);
                Bundle info_1 = new Bundle();
                info_1.putString("name", searchname);
                info_1.putString("tags_id", "");
                info_1.putString("type", "");
                info_1.putString("event_cost", "");
                info_1.putString("order_type", "");
                info_1.putString("is_organization", "");
                info_1.putString("date_fromt", "");
                info_1.putString("title", searchname);
                info_1.putString("is_doing", "");
                info_1.putString("event_pay_money_type", "1");
                intent.putExtras(info_1);
                startActivity(intent);
            }
        } else if (requestCode == 4000) {
            Intent intent = new Intent();
            intent.putExtra("type", "event");
            intent.setClass(MainActivity.this, SearchActivity.class);
            startActivityForResult(intent, SEARCH_DAREN);

        } else if (requestCode == SEARCH_DAREN) {
            // The result code is not checked, only that data is present. darenaFragment must
            // already exist, which holds once the daren tab or the LOOK_MORE_MENU path has created
            // it.
            if (data != null) {
                darenaFragment.setSearchName(data.getStringExtra("searchname"));
            }
        } else if (requestCode == START_MESSAGE) {
            if (data != null) {
                // The returned Intent is itself the next screen to start; its result comes back as
                // FOR_MESSAGE.
                startActivityForResult(data, FOR_MESSAGE);
            }
        } else if (requestCode == FOR_MESSAGE) {
            if (resultCode == RESULT_OK) {
                // On success, moves from the message tab to the "my" tab through the radio
                // listener, so the login check in onCheckedChanged still applies.
                message_radio.setChecked(false);
                my_radio.setChecked(true);

            }
        }
    }

    /**
     * Public entry points that send a result through the same request-code dispatch in
     * onActivityResult as results delivered to this activity.
     */
    public void forDarenSearch(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
    public void forMessageInfo(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
