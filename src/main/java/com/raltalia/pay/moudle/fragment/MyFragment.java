/*
 * Shows the user's account page: a header with masked phone number, grade, certification label,
 * points and avatar, and a six-row menu list. Each initData call, which onResume repeats, reads
 * the stored login flag. When logged out it shows the logged-out header and makes every menu tap
 * prompt for login. When logged in it fetches the user, caches it in UserPrefs, loads points and
 * binds each menu row to its screen. Header taps first check the cached user state and may open a
 * dialog leading to an identity step, while changing the avatar chains pick or capture, crop,
 * Qiniu upload and a server update.
 */
package com.raltalia.pay.moudle.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.raltalia.pay.R;
import com.raltalia.pay.common.adapter.BaseListAdapter;
import com.raltalia.pay.common.adapter.CommonViewHolder;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.common.fragment.BaseFragment;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.toast.ToastUtil;
import com.raltalia.pay.common.util.qiniu.QiniuTokenHelper;
import com.raltalia.pay.common.util.file.StorageUtils;
import com.raltalia.pay.common.util.file.UriPathUtils;
import com.raltalia.pay.common.view.MyListView;
import com.raltalia.pay.common.view.RoundImageView;
import com.raltalia.pay.common.view.dialog.alert.ActionSheetDialog;
import com.raltalia.pay.common.view.dialog.toast.BToast;
import com.raltalia.pay.moudle.activity.about.AboutActivity;
import com.raltalia.pay.moudle.activity.bankcard.MyCardListActivity;
import com.raltalia.pay.moudle.activity.identity.IdentityOneActiviy;
import com.raltalia.pay.moudle.activity.identity.IdentityThreeActiviy;
import com.raltalia.pay.moudle.activity.identity.IdentityTwoActiviy;
import com.raltalia.pay.moudle.activity.shoppingmall.ShoppingMallctivity;
import com.raltalia.pay.moudle.activity.user.CustomerActivity;
import com.raltalia.pay.moudle.activity.user.LoginActivity;
import com.raltalia.pay.moudle.activity.user.MyQRcodeActivity;
import com.raltalia.pay.moudle.activity.user.RealNameActivity;
import com.raltalia.pay.moudle.activity.user.SetupActivity;
import com.raltalia.pay.moudle.activity.user.SignActivity;
import com.raltalia.pay.moudle.activity.user.UpgradeActivity;
import com.raltalia.pay.moudle.application.MyApplication;
import com.raltalia.pay.moudle.dialog.EquipmentDialog;
import com.raltalia.pay.moudle.model.Menu;
import com.raltalia.pay.moudle.model.User;
import com.raltalia.pay.moudle.user.api.UserRepository;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * One onClick handles the avatar, the certification label, the scan button and the three header
 * layouts; initView and initData register it on those views.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.listview)
    MyListView listView;
    @BindView(R.id.headImg)
    RoundImageView headImg;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.dengji)
    TextView dengji;
    @BindView(R.id.renzheng)
    TextView renzheng;
    @BindView(R.id.btn_saomiao)
    ImageView btn_saomiao;
    @BindView(R.id.layout_sign)
    LinearLayout layout_sign;
    @BindView(R.id.layout_my_shop)
    LinearLayout layout_my_shop;
    @BindView(R.id.layout_grade)
    LinearLayout layout_grade;

    /**
     * Header shown only while logged out; exactly one of before and after is visible, and initData
     * chooses which from the login flag.
     */
    @BindView(R.id.before)
    LinearLayout before;
    @BindView(R.id.after)
    LinearLayout after;

    /**
     * Created in createView and used by initData to fetch the current user, so createView has to
     * run before initData.
     */
    private UserRepository userInfoLoader;

    /**
     * Row positions in this list are the keys used by setupMenuItemClicks and MenuAdapter, and row
     * 0's secondary text is rewritten with the referrer name.
     */
    List<Menu> menus = new ArrayList<>();
    MenuAdapter menuAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The inflater argument is not used; the activity's inflater inflates with no parent.
        // ButterKnife binding must come next so every @BindView field points into this new root.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_my, null);
        ButterKnife.bind(this, mRootView);
        userInfoLoader = new UserRepository();
        return mRootView;
    }

    @Override
    public void initView() {
        // Order matters: positions 0 to 5 are matched by number in the item-click handler and the
        // divider rule. The third argument is the secondary text, empty until a referrer name is
        // loaded.
        menus.add(new Menu(R.mipmap.tuijianren, "推荐人", ""));
        menus.add(new Menu(R.mipmap.wodeshebei, "我的设备", ""));
        menus.add(new Menu(R.mipmap.wodeshebei, "我的银行卡", ""));
        menus.add(new Menu(R.mipmap.wodekefu, "我的客服", ""));
        menus.add(new Menu(R.mipmap.guanyuwom, "关于我们", ""));
        menus.add(new Menu(R.mipmap.gengduoshezhi, "更多设置", ""));
        menuAdapter = new MenuAdapter(menus);
        listView.setAdapter(menuAdapter);
        menuAdapter.notifyDataSetChanged();
        //修改头像
        headImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Read fresh on every call, so a login or logout done on another screen is picked up the
        // next time onResume runs.
        boolean flag = UserPrefs.getInstance().isLogin(mContext);
        // 设置监听
        layout_sign.setOnClickListener(this);
        layout_my_shop.setOnClickListener(this);
        layout_grade.setOnClickListener(this);
        btn_saomiao.setOnClickListener(this);
        // 实名认证
        renzheng.setOnClickListener(this);

        // Logged-out branch: no request is sent, and the hidden logged-in labels keep whatever
        // text they last had.
        if (!flag) {
            before.setVisibility(View.VISIBLE);
            after.setVisibility(View.GONE);
            // A new listener is set on every logged-out pass; the logged-in branch only hides this
            // view.
            before.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            // Replaces the list's single item-click listener so every row only prompts for login;
            // the logged-in branch swaps it back through setupMenuItemClicks.
            showLoginRequiredDialogOnMenuClick();
            // Clears any referrer name left in row 0 from an earlier logged-in pass; a
            // NullPointerException here is only printed and the row stays as it was.
            try {
                menus.get(0).setMenuNames("");
                menuAdapter.notifyDataSetChanged();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            before.setVisibility(View.GONE);
            after.setVisibility(View.VISIBLE);
            // The stored ID chooses which user is fetched; the result arrives later through the
            // RxSubscribe callbacks.
            String userID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
            userInfoLoader.getUserById(userID, new RxSubscribe() {
                @Override
                protected void _onNext(Object o) {
                    handleUser((User) o);
                }

                protected void handleUser(final User user) {
                    // Overwrites the cached user with the fresh fields, but reads loginLogUuid
                    // back from the stored info rather than from the fetched user, so that value
                    // survives the overwrite.
                    UserPrefs.getInstance().saveUserInfo(mContext, user.getUserID(), user.getUserstate(),
                            user.getUserAccTel(), user.getUserGradeCont(), user.getUserGradeCode(), user.getReferenceName(), user.getLklUse(),
                            UserPrefs.getInstance().getUserInfo(mContext).getLoginLogUuid());
                    String phone = user.getUserAccTel();
                    // Masks the middle of the phone number: for 13812345678 the first three
                    // characters 138 and the tail from index 7, which is 5678, give 138****5678.
                    String phoneOne = phone.substring(0, 3);
                    String phoneLast = phone.substring(7, phone.length());
                    String phoneNew = phoneOne + "****" + phoneLast;
                    userName.setText(phoneNew);
                    dengji.setText("等级：" + user.getUserGradeCont());
                    String userstate = user.getUserstate();
                    // Only state 06 shows as certified; any other value, null included, shows the
                    // uncertified label.
                    if ("06".equals(userstate)) {
                        renzheng.setText("已认证");
                    } else {
                        renzheng.setText("未认证");
                    }
                    //支付密码是否已经设置
                    UserPrefs.getInstance().savePayPass(mContext, user.getPaypass());

                    // Glide shows the placeholder until the head image has loaded; the upload path
                    // uses the same placeholder.
                    Glide.with(mContext)
                            .load(user.getUserHead())
                            .asBitmap()
                            .placeholder(R.mipmap.mayixiaka)
                            .into(headImg);
                    try {
                        // The adapter reads menuNames in bindView, so after the referrer name is
                        // put into row 0 the list must be notified to redraw.
                        menus.get(0).setMenuNames(user.getReferenceName());
                        menuAdapter.notifyDataSetChanged();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }


                @Override
                protected void _onError(String message) {

                }
            });
            // Points and menu listeners are set up right after the user request is sent, without
            // waiting for its response.
            loadPoints();
            setupMenuItemClicks();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the whole login check and data fetch each time the fragment resumes, for example
        // after returning from LoginActivity or an identity step.
        initData();
    }

    @Override
    public void onClick(View view) {
        // Login is checked on each tap, so while logged out every header control only shows the
        // login prompt.
        boolean flag = UserPrefs.getInstance().isLogin(mContext);
        if (!flag) {
            AlertDialog.Builder mMyDialog = new AlertDialog.Builder(getActivity());
            mMyDialog.setTitle("账号未登录");
            mMyDialog.setMessage("您需要登录账号,才能操作");
            mMyDialog.setIcon(R.mipmap.dialog);
            mMyDialog.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            mMyDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            mMyDialog.setCancelable(true);
            mMyDialog.create().show();
            // Also rebinds the menu list to the login prompt in case it still has the logged-in
            // listener.
            showLoginRequiredDialogOnMenuClick();
        } else {
            // 已经登录的用户要校验其资质认证状态
            String userstate = UserPrefs.getInstance().getUserInfo(mContext).getUserstate();
            if ("01".equals(userstate)) {
                this.showIncompleteBasicInfoDialog();
            } else if ("02".equals(userstate)) {
                this.showIncompleteSettlementCardDialog();
            } else if ("04".equals(userstate)) {
                this.showIncompleteHandheldIdDialog();
            } else {
                // headImg starts the avatar flow; each other id starts one activity.
                switch (view.getId()) {
                    case R.id.headImg:
                        this.showAvatarSourceDialog();
                        break;
                    case R.id.renzheng:
                        startActivity(new Intent(mContext, RealNameActivity.class));
                        break;
                    case R.id.btn_saomiao:
                        startActivity(new Intent(mContext, MyQRcodeActivity.class));
                        break;
                    case R.id.layout_sign:
                        startActivity(new Intent(mContext, SignActivity.class));
                        break;
                    case R.id.layout_my_shop:
                        startActivity(new Intent(mContext, ShoppingMallctivity.class));
                        break;
                    case R.id.layout_grade:
                        startActivity(new Intent(mContext, UpgradeActivity.class));
                        break;
                }
            }
        }
    }


    //设置菜单监听
    private void setupMenuItemClicks() {
        // Actions are keyed by row position as added in initView; position 0, the referrer row,
        // has no case and ignores taps.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 1://打开设备
                        // Casts the fragment's context to Activity, so mContext must be the
                        // hosting activity; the dialog's button callback does nothing.
                        new EquipmentDialog((Activity) mContext,
                                R.style.ActionSheetDialogStyle, new EquipmentDialog.EquipmentClickListener() {
                            @Override
                            public void onClick(Dialog dialog, int whichButton) {

                            }
                        }).show();
                        break;
                    case 2:
                        Intent intent = new Intent(getActivity(), MyCardListActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        Intent intent1 = new Intent(getActivity(), CustomerActivity.class);
                        startActivity(intent1);
                        break;
                    case 4:
                        Intent intent2 = new Intent(getActivity(), AboutActivity.class);
                        startActivity(intent2);
                        break;
                    case 5:
                        Intent intent3 = new Intent(getActivity(), SetupActivity.class);
                        startActivity(intent3);
                        break;
                }
            }
        });
    }

    /**
     * Installed whenever the user is logged out. An AdapterView keeps a single item-click
     * listener, so this replaces the logged-in handlers until setupMenuItemClicks runs again.
     */
    private void showLoginRequiredDialogOnMenuClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same prompt as onClick builds: the positive button opens LoginActivity, the
                // negative one only dismisses, and the back key cancels it.
                AlertDialog.Builder mMyDialog = new AlertDialog.Builder(getActivity());
                mMyDialog.setTitle("账号未登录");
                mMyDialog.setMessage("您需要登录账号,才能操作");
                mMyDialog.setIcon(R.mipmap.dialog);
                mMyDialog.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                });
                mMyDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mMyDialog.setCancelable(true);
                mMyDialog.create().show();
            }
        });
    }

    //加载积分
    private void loadPoints() {
        // Posts the stored user ID and shows the total points; this request runs independently of
        // the user fetch in initData.
        String userID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        Map<String, String> map = new HashMap<String, String>();
        map.put("UserID", userID);
        HttpManager.post("http://203.0.113.10:8080/PayServer/shopcart/AllPoints", map, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String responseData) {
                Gson gson = new Gson();
                final Response orderResponse = gson.fromJson(responseData, Response.class);
                // getData is joined with an empty string, so a non-string value is turned into
                // text through its own toString.
                String jifen = orderResponse.getData() + "";
                // Cuts everything from the last dot onward, so a value printed as 120.0 becomes
                // 120.
                String point = jifen.substring(0, jifen.lastIndexOf("."));
                // MyFragment.this is needed because the local String jifen hides the TextView
                // field of the same name.
                MyFragment.this.jifen.setText("我的积分：" + point + "分");
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    // 弹窗小提示基本资料未完善
    private void showIncompleteBasicInfoDialog() {
        // Shown for user state 01; confirming opens IdentityOneActiviy, while cancel or the back
        // key only closes it.
        AlertDialog.Builder mMyDialog = new AlertDialog.Builder(getActivity());
        mMyDialog.setTitle("基本资料未完善");
        mMyDialog.setMessage("您需要完善基本资料,才能操作");
        mMyDialog.setIcon(R.mipmap.dialog);
        mMyDialog.setPositiveButton("去完善", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), IdentityOneActiviy.class);
                startActivity(intent);
            }
        });
        mMyDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mMyDialog.setCancelable(true);
        mMyDialog.create().show();
    }

    // 弹窗小提示结算卡未完善
    private void showIncompleteSettlementCardDialog() {
        // Shown for user state 02; confirming opens IdentityTwoActiviy, cancel only closes it.
        AlertDialog.Builder mMyDialog = new AlertDialog.Builder(getActivity());
        mMyDialog.setTitle("结算卡未完善");
        mMyDialog.setMessage("您需要完善结算卡资料,才能操作");
        mMyDialog.setIcon(R.mipmap.dialog);
        mMyDialog.setPositiveButton("去完善", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), IdentityTwoActiviy.class);
                startActivity(intent);
            }
        });
        mMyDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mMyDialog.setCancelable(true);
        mMyDialog.create().show();
    }

    // 弹窗小提示手持身份证未完善
    private void showIncompleteHandheldIdDialog() {
        // Shown for user state 04; confirming opens IdentityThreeActiviy, cancel only closes it.
        AlertDialog.Builder mMyDialog = new AlertDialog.Builder(getActivity());
        mMyDialog.setTitle("手持身份证未完善");
        mMyDialog.setMessage("您需要完善手持身份证资料,才能操作");
        mMyDialog.setIcon(R.mipmap.dialog);
        mMyDialog.setPositiveButton("去完善", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), IdentityThreeActiviy.class);
                startActivity(intent);
            }
        });
        mMyDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mMyDialog.setCancelable(true);
        mMyDialog.create().show();
    }

    /**
     * Binds each Menu to an item_menu row, showing icon, name and secondary text.
     */
    public class MenuAdapter extends BaseListAdapter<Menu> {

        public MenuAdapter(List<Menu> list) {
            super(list);
        }

        @Override
        protected void bindView(CommonViewHolder helper, int position, Context mContext) {
            // The secondary text comes from menuNames, which is empty except for the referrer row
            // once a name has been loaded.
            Menu menu = getItem(position);
            ImageView img = helper.getItemView(R.id.menu_img);
            img.setImageResource(menu.getIcon());
            TextView menuName = helper.getItemView(R.id.menu_name);
            menuName.setText(menu.getMenuName());
            TextView menu_user_name = helper.getItemView(R.id.menu_user_name);
            menu_user_name.setText(menu.getMenuNames());
            LinearLayout fengge = helper.getItemView(R.id.lay_fengge);
            // The lay_fengge view is hidden on rows 0 and 2 and shown on all others. It is set
            // both ways because a reused row view may carry the other setting.
            if (position == 0 || position == 2) {
                fengge.setVisibility(View.GONE);
            } else {
                fengge.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_menu;
        }
    }

    /**
     * Uploads the cropped file to Qiniu storage under a key of icon_ plus a 14-digit timestamp
     * down to the second. On success it shows the new image and saves its URL on the server.
     */
    private void uploadHeadImage(String filePath) {
        // With these settings a file above 524288 bytes is sent in 262144-byte pieces, so a 600 KB
        // file goes up in three chunks, while a smaller file is sent in one request.
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)//分片上传时，每片的大小
                .putThreshhold(512 * 1024)// 启用分片上传阀值
                .connectTimeout(10)// 链接超时
                .responseTimeout(60) // 服务器响应超时
                .zone(FixedZone.zone0)//设置区域
                .build();
        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(filePath, "icon_" + new SimpleDateFormat("yyyyMMddHHmmss").
                format(new Date()), QiniuTokenHelper.create(MyApplication.apiKey, MyApplication.apiSecret).forBucket("antslinepayimg"), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // Only a successful response goes on; a failed upload is dropped without any
                // message. The image URL is the image host followed by the returned key.
                if (info.isOK()) {
                    String fileUrl = "http://img.example/" + key;
                    if (fileUrl != null) {
                        Log.d("xxxxxheadpicPathx", fileUrl);
                        //上传成功后应该更新用户表的里面的用户头像字段
                        Glide.with(mContext)
                                .load(fileUrl)
                                .asBitmap()
                                .placeholder(R.mipmap.mayixiaka)
                                .into(headImg);
                        // The server update happens only after a successful upload.
                        updateUserHead(fileUrl);
                    }
                }
            }
        }, null);
    }

    /**
     * 上传头像接口
     */
    public void updateUserHead(String headUrl) {
        // Sends the user ID and the new head URL; the server's message is shown as a toast whether
        // it reports success or not.
        String userID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        Map<String, String> map = new HashMap<String, String>();
        map.put("UserID", userID);
        map.put("UserHead", headUrl);
        HttpManager.post("http://203.0.113.10:8080/PayServer/rbac/uselUserHead", map, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String responseData) {
                Gson gson = new Gson();
                final Response response = gson.fromJson(responseData, Response.class);
                BToast.showText(mContext, response.getMsg(), true);
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the root view from its container if it is still attached; a null parent means
        // there is nothing to remove.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
    }

    /**
     * Fixed file names in the external storage root: each camera capture overwrites photo.jpg and
     * each crop overwrites crop_photo.jpg.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File cropPhotoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");

    /**
     * Set just before the camera is launched and read again when its result arrives, so the
     * capture and the crop that follows use the same URI.
     */
    private Uri cameraUri;//拍照后原图的Uri
    /**
     * Set in onActivityResult right before cropImage, which reads it as the crop output target.
     */
    private Uri cropOutputUri;//裁剪后图片的Uri

    public void showAvatarSourceDialog() {
        // Neither the back key nor a tap outside closes the sheet.
        new ActionSheetDialog(getActivity()).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //判断SD卡是否存在
                                if (StorageUtils.hasSdCard()) {
                                    //照片将存储到该文件
                                    cameraUri = Uri.fromFile(photoFile);
                                    //Android 7.0后将FileProvider.getUriForFile()替代Uri.fromFile()
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        // From API 24 a file URI passed to another app is
                                        // rejected, so a FileProvider content URI is used. The
                                        // authority string must match the provider declared in the
                                        // manifest.
                                        cameraUri = FileProvider.getUriForFile(getActivity(), "com.raltalia.pay.fileprovider", photoFile);
                                    }
                                    //调用系统相机组件
                                    Intent intent = new Intent();
                                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                                    // The camera writes the picture to cameraUri, so the result is
                                    // read from that file rather than from the returned intent.
                                    // Request code 0xA1 sends the result to the crop step.
                                    startActivityForResult(intent, 0xA1);
                                } else {
                                    ToastUtil.show(getActivity(), "设备没有SD卡！");
                                }
                            }
                        }).addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // ACTION_GET_CONTENT with an image type lets a picker app return a
                                // content URI; request code 0xA0 sends it to the gallery case in
                                // onActivityResult.
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");//选择图片
                                //打开手机相册
                                startActivityForResult(intent, 0xA0);

                            }
                        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera, picker or crop, are ignored
        // and the flow stops at that step.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0xA0:
                    //获取SD卡挂载
                    if (StorageUtils.hasSdCard()) {
                        cropOutputUri = Uri.fromFile(cropPhotoFile);
                        // The picker's URI is resolved to a file path and wrapped again, as a file
                        // URI or, on API 24 and above, as a FileProvider URI for the same path,
                        // because the crop app has to read it.
                        String imagePath = UriPathUtils.getPath(getActivity(), data.getData());
                        Uri sourceUri = Uri.fromFile(new File(imagePath));
                        //将相册中的图片进行裁剪
                        if (Build.VERSION.SDK_INT >= 24) {
                            //需转化为FileProvider适配后Uri
                            sourceUri = FileProvider.getUriForFile(getActivity(), "com.raltalia.pay.fileprovider", new File(sourceUri.getPath()));
                        }
                        cropImage(sourceUri);
                    } else {
                        ToastUtil.show(getActivity(), "设备没有SD卡！");
                    }
                    break;
                case 0xA1:
                    //拍照结束后，将照片进行裁剪
                    cropOutputUri = Uri.fromFile(cropPhotoFile);
                    // cameraUri already has the right form for the API level, and cropOutputUri
                    // was set just before because cropImage reads it.
                    cropImage(cameraUri);
                    break;
                case 0xA2:
                    // The crop app has written the square image to cropPhotoFile, so that path is
                    // what gets uploaded.
                    if (cropPhotoFile != null) {
                        uploadHeadImage(cropPhotoFile.getPath());
                    }
                    break;
            }
        }
    }


    public void cropImage(Uri sourceUri) {
        // Starts the system crop action on sourceUri and asks it to write a 40 by 40 JPEG to
        // cropOutputUri; the result comes back with request code 0xA2.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Without this grant the crop app cannot read a FileProvider URI; the file URIs used below
        // API 24 need no grant.
        if (Build.VERSION.SDK_INT >= 24) {
            //授予读取Uri的权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(sourceUri, "image/*");
        //发送裁剪信号
        intent.putExtra("crop", "true");
        //设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 40);//设置最终裁剪的宽度
        intent.putExtra("outputY", 40);//设置最后裁剪的高度
        intent.putExtra("scale", true);//保存比例
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);//裁剪后图片的输出位置
        // With return-data false the cropped bitmap is not put in the result intent; the 0xA2 case
        // reads it from cropPhotoFile instead.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);//无人脸检测

        startActivityForResult(intent, 0xA2);
    }

}
