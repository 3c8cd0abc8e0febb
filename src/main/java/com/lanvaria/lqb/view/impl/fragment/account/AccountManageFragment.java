/*
 * Drives the account management screen: it shows the user's avatar, masked phone number,
 * verification and VIP badges, version and cache size, and turns taps into screen launches or
 * multi-step flows. Server requests for verification status, bank card info, account status and
 * logout go through AccountManagerPresenter, and the results come back into onRequestSuccess or
 * onRequestFaild, told apart by request code. Changing the avatar runs camera or gallery, then the
 * system crop, then a signed Base64 upload; the steps are chained through onActivityResult using
 * the codes 90, 100 and 200. Clearing the cache runs on a worker thread, which reports back
 * through a Handler that updates the shared loadingDialog. onResume depends on the presenter that
 * initView creates.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.UpdateBean;
import com.lanvaria.lqb.modle.bean.VerifyCodeBean;
import com.lanvaria.lqb.modle.bean.account.AccountManagerBean;
import com.lanvaria.lqb.modle.bean.account.AuthenticationBean;
import com.lanvaria.lqb.modle.bean.account.BankCardInfoBean;
import com.lanvaria.lqb.presenter.fragment.account.AccountManagerPresenter;
import com.lanvaria.lqb.utils.ActivationUtils;
import com.lanvaria.lqb.utils.CacheUtils;
import com.lanvaria.lqb.utils.CallPhoneUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.Config;
import com.lanvaria.lqb.utils.EncryptUtils;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.PublicParams;
import com.lanvaria.lqb.utils.SignMap;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.utils.appupdate.CheckupNewVersion;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.impl.activity.MainActivity;
import com.lanvaria.lqb.view.impl.activity.account.AboutMeActivity;
import com.lanvaria.lqb.view.impl.activity.account.AccountManageActivity;
import com.lanvaria.lqb.view.impl.activity.account.AccountSafeActivity;
import com.lanvaria.lqb.view.impl.activity.account.AddressListActivity;
import com.lanvaria.lqb.view.impl.activity.account.BindBankCardActivity;
import com.lanvaria.lqb.view.impl.activity.account.ChangePhoneActivity;
import com.lanvaria.lqb.view.impl.activity.account.MyBankCardActivity;
import com.lanvaria.lqb.view.impl.activity.account.NotifySettingActivity;
import com.lanvaria.lqb.view.impl.activity.account.PaySettingActivity;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.RoundImageView;
import com.lanvaria.lqb.view.widget.dialog.CustomDialog;
import com.lanvaria.myokhttp.HttpParams;
import com.lanvaria.myokhttp.OkHttpEngine;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 账户管理主页面
 */
public class AccountManageFragment extends BaseFragment implements BaseNet {

    /**
     * Filled from photoUrl when the status query returns, and replaced by the locally cropped
     * bitmap after an upload succeeds.
     */
    @BindView(R.id.iv_user_img)
    RoundImageView ivUserImg;//用户头像

    /**
     * Shows 已认证 only when checkBank equals 1; any other value shows 未认证.
     */
    @BindView(R.id.tv_is_safe)
    TextView tvIsSafe;//账户是否认证

    /**
     * Visible only when the user's level is exactly "VIP"; otherwise set to GONE.
     */
    @BindView(R.id.iv_is_vip)
    ImageView ivIsVip;

    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;//用户手机号

    /**
     * Only the update listener in initView shows this badge; nothing here hides it again.
     */
    @BindView(R.id.iv_new_version)
    ImageView ivNewVersion;//最新版本

    @BindView(R.id.tv_version_num)
    TextView tvVersionNum;//当前版本号

    /**
     * Set in initView and refreshed only after a cache clear succeeds.
     */
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;//缓存大小

    /**
     * Created in initView with this fragment as its BaseNet callback, so every request made
     * through it answers in onRequestSuccess or onRequestFaild.
     */
    private AccountManagerPresenter presenter;
    /**
     * Shared by the bank card query, the pay-setting check and logout; each flow replaces the
     * reference with a new dialog, and the callbacks for those three codes close whichever dialog
     * is current.
     */
    private LoadingDialog accountLoadingDialog;

    /**
     * The presenter hands these codes back, and the callbacks compare them with ==, so each code
     * must differ from the others to route a result correctly.
     */
    private final int CODE_CHECKAUTHENTICATION = 65332;//查询用户认证状态

    private final int CODE_QUERY_BANK_INFO= 65333;//请求银行卡信息

    private final int CODE_SIGIN_OUT = 65334;//退出登录

    private final int CODE_CHECK_BANK_STATU = 65335;//检测设置交易密码时的银行卡绑定状态

    private final int CODE_UPLOAD_HEADER = 65336;//上传用户头像

    /**
     * Separate from accountLoadingDialog; clearAppCache creates it before starting the worker
     * thread, and the handler dereferences it when the result message arrives.
     */
    private LoadingDialog loadingDialog;//清除本地数据时显示的等待框

    @Override
    protected int getLayoutId() {
        return R.layout.account_manage_fragment;
    }

    @Override
    protected void initView() {
        // Prefixes the configured version name with "v ", so the label reads like "v 1.2.0".
        tvVersionNum.setText("v " + Config.VERSION_NAME);
        tvUserPhone.setText(CommonUtils.hidePhone(MyApplication.mPhone));//用户手机号

        // Shows the size as whatever text CacheUtils returns; it is not recalculated until a clear
        // succeeds.
        tvCacheSize.setText(CacheUtils.getCacheSize(getActivity()));//缓存数

        presenter = new AccountManagerPresenter(this);

        //检查新版本
        CheckupNewVersion.checkVersion(getActivity(), new CheckupNewVersion.UpdateAppListener() {
            @Override
            public void onUpdate(UpdateBean.DataEntity dataEntity) {
                // Only reveals the badge; the returned update data is not used here.
                ivNewVersion.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends taps on the listed views through one switch on the view id. Some cases start an
     * activity at once, while others start a flow that needs a dialog or a server answer first.
     */
    @OnClick({2131296605, 2131296568, 2131296586, 2131296875, 2131296815, 2131296585, 2131296570, 2131296580,
            2131296611, 2131296609, 2131296574})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ll_modify_img://修改头像
                showDialog();
                break;

            case R.id.ll_about_me://关于我们
                startActivity(new Intent(getContext(), AboutMeActivity.class));
                break;

            case R.id.ll_account_safe://账户安全
                startActivity(new Intent(getContext(), AccountSafeActivity.class));
                break;

            case R.id.ll_address_manage://地址管理
                startActivity(new Intent(getContext(), AddressListActivity.class));
                break;

            case R.id.ll_bank_manage://银行卡管理
                // Bank management opens no screen directly; it first needs the card data, which
                // handlerBankData turns into a screen or a message.
                startMyBankCard();
                break;

            case R.id.ll_change_phone://修改手机号码
                startActivity(new Intent(getContext(), ChangePhoneActivity.class));
                break;

            case R.id.ll_clear_cache://清除缓存
                clearAppCache();
                break;

            case R.id.ll_notify_setting://通知设置
                startActivity(new Intent(getContext(), NotifySettingActivity.class));
                break;

            case R.id.ll_pay_setting://支付设置
                // The pay-setting screen depends on the account and card state, so this starts an
                // account status request whose answer modifyPayPassword handles.
                checkAuthentication();
                break;

            case R.id.tv_call_me://联系我们
                CallPhoneUtils.callPhone(this, CommonUtils.getString(R.string.phone_number), true, "-");
                break;

            case R.id.tv_login_out://退出登录
                siginOut();
                break;
        }
    }

    //查询用户银行卡信息
    private void startMyBankCard() {
        // A fresh dialog is shown before the request; onRequestSuccess or onRequestFaild closes it
        // for CODE_QUERY_BANK_INFO.
        accountLoadingDialog = new LoadingDialog(getActivity()).setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
        accountLoadingDialog.show();
        // A "200" response goes to handlerBankData; any other code has its message shown as a
        // toast.
        presenter.getBankCardInfo("https://user.app.example/user/bankManager/getUserBank", CODE_QUERY_BANK_INFO);
    }

    //修改交易密码前先查询一下用户的资金账户状态
    private void checkAuthentication() {
        accountLoadingDialog = new LoadingDialog(getActivity()).setLoadingText(CommonUtils.getString(R.string.loading_dailog_text));
        accountLoadingDialog.show();
        // A "200" response goes to modifyPayPassword; any other code has its message shown as a
        // toast.
        presenter.checkBankStatu("https://user.app.example/user/userInfo/getAccountStatus", CODE_CHECK_BANK_STATU);

    }

    /**
     * 提示绑卡
     */
    private void showBindHint() {
        // Used by the pay-setting flow when no card is bound. Confirm opens BindBankCardActivity
        // with no extras and cancel does nothing, unlike the overload that takes a userBank.
        CustomDialog customDialog = new CustomDialog(getActivity())
                .isShowTitle(false)
                .setTitleContent("提示")
                .setCancleText("取消")
                .setConfirmText("去绑卡")
                .setDialogContent("请先绑卡后再执行该操作")
                .setCanceledOnTouchOut(false)
                .setCustomDialogListener(new CustomDialog.CustomDialogListener() {
                    @Override
                    public void onConfirm(CustomDialog dialog) {//跳转到绑定银行卡页面
                        startActivity(new Intent(getContext(), BindBankCardActivity.class));
                    }

                    @Override
                    public void onCancle(CustomDialog dialog) {
                    }
                });
        customDialog.show();
    }


    /**
     * 显示选择对话框
     */
    private void showDialog() {
        // Builds a bottom-anchored chooser from dialog_header with cancel, take photo and pick
        // from gallery; all three options share one listener.
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View dialogView = View.inflate(getContext(), R.layout.dialog_header, null);
        TextView tv_cancel, tv_photograph, tv_select;
        tv_cancel = (TextView) dialogView.findViewById(R.id.dl_cancel);
        tv_photograph = (TextView) dialogView.findViewById(R.id.dl_photograph);
        tv_select = (TextView) dialogView.findViewById(R.id.dl_select);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dl_photograph://拍摄
                        photographHeader();
                        break;

                    case R.id.dl_select://选择
                        selectHeader();
                        break;
                }
                // Every option dismisses the dialog, including cancel, which does nothing else.
                dialog.dismiss();

            }
        };

        tv_cancel.setOnClickListener(clickListener);
        tv_photograph.setOnClickListener(clickListener);
        tv_select.setOnClickListener(clickListener);

        // The window is bottom-aligned, and an empty ColorDrawable replaces its background so only
        // the inflated layout's own background shows.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();
    }

    /**
     * Set by photographHeader and read when result 90 arrives; if they are null by then,
     * onActivityResult rebuilds the same cache-dir path.
     */
    private Uri mUri;
    private File mFile;

    /**
     * 拍摄
     */
    private void photographHeader() {
        // The file name is fixed, so each new capture overwrites the previous head.jpg in the
        // cache directory.
        mFile = new File(getContext().getCacheDir(), "head.jpg");
        // getUriForFile needs the authority of a declared FileProvider; here that authority is the
        // package name plus ".fileprovider".
        mUri = FileProvider.getUriForFile(getContext(), UIUtils.getPackageName() + ".fileprovider", mFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        // The camera app writes the photo straight to mUri, so it needs write permission on the
        // content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((AccountManageActivity) getActivity()).mLock = false;
        // The photo comes back with code 90; the host activity's mLock was cleared just before
        // leaving.
        startActivityForResult(intent, 90);
    }

    /**
     * 选择
     */
    private void selectHeader() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        ((AccountManageActivity) getActivity()).mLock = false;
        // The picked image's Uri arrives in data with code 100 and goes to the same crop step as
        // the camera photo.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK advances the avatar chain; a cancelled or failed step only sets mLock
        // back to true after a delay.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 90://拍摄
                    if (mFile == null) {
                        mFile = new File(getContext().getCacheDir(), "head.jpg");
                        mUri = FileProvider.getUriForFile(getContext(), UIUtils.getPackageName() + ".fileprovider", mFile);
                    }
                    // Crops only when the camera actually wrote bytes into the file; an empty or
                    // missing file ends the flow quietly.
                    if (mFile.exists() && mFile.length() > 0) {
                        // Camera and gallery meet here; caiJian returns its result with code 200.
                        caiJian(mUri);
                    }
                    break;

                case 100://选择
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            caiJian(uri);
                        }

                    }

                    break;

                case 200://裁剪
                    if (data != null) {
                        // The bitmap is in the "data" extra because caiJian asked for return-data
                        // instead of an output file.
                        Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
                        // Encoded before the post; the same bitmap is captured and later
                        // re-encoded as PNG for display.
                        final String bitmapToString = bitmapToString(bitmap);
                        // Runs on the main handler: it sets mLock back to true, shows the upload
                        // dialog and sends the request.
                        MyApplication.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                ((AccountManageActivity) getActivity()).mLock = true;
                                final LoadingDialog sendDialog = new LoadingDialog(getActivity())
                                        .setLoadingText("上传中....")
                                        .setSuccessText("上传成功")
                                        .setFailedText("上传失败")
                                        .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO);
                                sendDialog.show();
                                // The signed map holds the public params plus userId, imageType
                                // PHOTO and the Base64 JPEG in "file"; the signature is computed
                                // over this map and sent alongside it as "sign".
                                SignMap signMap = new SignMap().add(new PublicParams())
                                        .put("userId", MyApplication.loginBean.data.user.userId)
                                        .put("imageType", "PHOTO")
                                        .put("file", bitmapToString);

                                HttpParams httpParams = new HttpParams().add(signMap.getParams()).put("sign", EncryptUtils.getSign(signMap));

                                // Posts to uploadPhoto and reads the reply as a VerifyCodeBean.
                                OkHttpEngine.getInstance(UIUtils.getContext()).post("https://user.app.example/user/userInfo/uploadPhoto", httpParams, 20, new OkHttpEngine.HttpCallback() {
                                    @Override
                                    public void success(int code, String data) {
                                        Gson gson = new Gson();
                                        VerifyCodeBean verifyCodeBean = gson.fromJson(data, VerifyCodeBean.class);
                                        // Success is the string code "200"; any other code marks
                                        // the dialog failed and toasts the server message.
                                        if ("200".equals(verifyCodeBean.code)) {
                                            sendDialog.loadSuccess();
                                            // Shows the cropped bitmap from memory, re-encoded
                                            // losslessly as PNG, so the avatar changes without
                                            // downloading the uploaded image.
                                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                            byte[] bytes = baos.toByteArray();
                                            Glide.with(getContext()).load(bytes).asBitmap().into(ivUserImg);
                                        } else {
                                            sendDialog.loadFailed();
                                            MyToast.show(UIUtils.getContext(), verifyCodeBean.message, true);
                                        }
                                    }

                                    @Override
                                    public void error(Throwable t) {
                                        // A network error only marks the dialog failed; no toast
                                        // is shown.
                                        sendDialog.loadFailed();
                                    }
                                });

                            }
                        });
                    }
                    break;
            }

        } else {
            // When a step is cancelled or fails, mLock is restored after 200 ms.
            MyApplication.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((AccountManageActivity) getActivity()).mLock = true;
                }
            }, 200);
        }

    }

    /**
     * bitmap转换为string 用base64编码
     */
    public static String bitmapToString(Bitmap bm) {
        // 将Bitmap转换成字符串
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The image is compressed to JPEG at quality 40 to keep the upload small; for the 250 by
        // 250 crop that is a few kilobytes. Base64.DEFAULT wraps the output with line breaks.
        bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }


    /**
     * 裁剪
     */
    private void caiJian(Uri uri) {
        // Asks a crop activity for a square 250 by 250 JPEG with face detection off, returned
        // inline as the "data" bitmap under code 200.
        Intent intent = new Intent("com.android.camera.action.CROP");
        //设置uri和类型
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Lets the crop app read the source, which for camera shots is a FileProvider content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //设置要裁剪的宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        //设置输出文件类型
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true); //去除人脸检测
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 200);
    }

    /**
     * 退出登录
     */
    private void siginOut() {
        // Logout needs confirmation; cancel only closes the dialog.
        CustomDialog customDialog = new CustomDialog(getActivity())
                .isShowTitle(false)
                .setTitleContent("提示")
                .setCanceledOnTouchOut(false)
                .setDialogContent("确定退出登录？")
                .setCancleText("取消")
                .setConfirmText("确定")
                .setCustomDialogListener(new CustomDialog.CustomDialogListener() {
                    @Override
                    public void onCancle(CustomDialog dialog) {

                    }

                    @Override
                    public void onConfirm(CustomDialog dialog) {//退出登录
                        accountLoadingDialog = new LoadingDialog(getActivity());
                        accountLoadingDialog.setLoadingText(CommonUtils.getString(R.string.loading_dailog_text)).show();
                        // Success and failure both reach logOutOver, so local logout happens
                        // whatever the server answers.
                        presenter.siginOut("https://user.app.example/user/login/logout", CODE_SIGIN_OUT);
                    }
                });
        customDialog.show();
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        // When the fragment is no longer attached, every result is dropped, so no dialog or view
        // is touched.
        if (getActivity() != null) {
            // This is the status query from onResume; it opens no loading dialog, so none is
            // closed here.
            if (CODE_CHECKAUTHENTICATION == requestCode) {//查询账户信息
                AccountManagerBean accountManagerBean = (AccountManagerBean) data;
                if ("200".equals(accountManagerBean.code)) {
                    handerAccountStatu(accountManagerBean);
                } else {
                    MyToast.show(UIUtils.getContext(), accountManagerBean.message, true);
                }
            } else if (CODE_QUERY_BANK_INFO == requestCode) {//查询银行卡信息
                if (accountLoadingDialog != null) {
                    accountLoadingDialog.close();
                }
                BankCardInfoBean bankCardInfoBean = (BankCardInfoBean) data;
                if ("200".equals(bankCardInfoBean.code)) {
                    handlerBankData(bankCardInfoBean.data);
                } else {
                    MyToast.show(UIUtils.getContext(), bankCardInfoBean.message, true);
                }
            } else if (CODE_SIGIN_OUT == requestCode) {//退出登录
                if (accountLoadingDialog != null) {
                    accountLoadingDialog.close();
                }
                // Local user data is cleared before the server code is checked; a non-200 code
                // only adds a toast.
                logOutOver();
                VerifyCodeBean verifyCodeBean = (VerifyCodeBean) data;
                if (!"200".equals(verifyCodeBean.code)) {
                    MyToast.show(UIUtils.getContext(), verifyCodeBean.message, true);
                }
            } else if (CODE_CHECK_BANK_STATU == requestCode) {
                //检测用户银行卡的绑定状态
                if (accountLoadingDialog != null) {
                    accountLoadingDialog.close();
                }
                AuthenticationBean authentication = (AuthenticationBean) data;
                if ("200".equals(authentication.code)) {
                    modifyPayPassword(authentication);
                } else {
                    MyToast.show(UIUtils.getContext(), authentication.message, true);
                }
            }
        }
    }

    //修改交易密码
    private void modifyPayPassword(AuthenticationBean authentication) {

        // If data or accountStatusVO is null, nothing happens and the user gets no feedback.
        if (authentication.data != null && authentication.data.accountStatusVO != null) {
            AuthenticationBean.DataBean.AccountStatusVOBean accountStatusVO = authentication.data.accountStatusVO;
            // Activated accounts branch on the card status, ACTIVATING shows a toast, and any
            // other status, null included, starts activation.
            if ("ACTIVATED".equals(accountStatusVO.activateStatus)) {//资金账户激活
                // A null bankCardBindStatus is treated as UNBIND. Values other than the four listed
                // do nothing.
                switch (accountStatusVO.bankCardBindStatus == null ? "UNBIND" : accountStatusVO.bankCardBindStatus) {//设置交易密码
                    case "BIND":
                        startActivity(new Intent(getContext(), PaySettingActivity.class));
                        break;
                    case "UNBIND":
                        showBindHint();
                        break;
                    case "BINDING":
                        MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.bank_binding), true);
                        break;
                    case "UNBINDING":
                        MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.bank_unbinding), true);
                        break;
                }
            } else if ("ACTIVATING".equals(accountStatusVO.activateStatus)) {
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.activitys_statusing), true);
            } else {
                ActivationUtils.activitionAccount(getActivity());
            }
        }
    }

    /**
     * Applies the onResume status query to the header: the avatar from photoUrl with a default
     * icon on error, the verification text and the VIP badge; a null data or userAccountVO leaves
     * the header unchanged.
     */
    private void handerAccountStatu(AccountManagerBean accountManagerBean) {
        if (accountManagerBean.data != null) {
            if (accountManagerBean.data.userAccountVO != null) {//设置用户是否认证了
                AccountManagerBean.DataEntity.UserAccountVOEntity userAccountVO = accountManagerBean.data.userAccountVO;
                // Glide.with(this) ties the load to the fragment's lifecycle.
                Glide.with(this).load(userAccountVO.photoUrl).asBitmap().error(R.drawable.icon_touxiang).into(ivUserImg);

                if (1 == userAccountVO.checkBank) {
                    tvIsSafe.setText("已认证");
                } else {
                    tvIsSafe.setText("未认证");
                }

                ivIsVip.setVisibility("VIP".equals(userAccountVO.level)?View.VISIBLE:View.GONE);
            }
        }
    }


    /**
     * Only userBank is null-checked; a null userBank shows 获取数据失败. For an activated account,
     * BINDING shows a toast, a failed realCheck shows the bind prompt, BIND opens
     * MyBankCardActivity with the card, UNBINDING shows a toast, and any other status shows the
     * bind prompt.
     */
    private void handlerBankData(BankCardInfoBean.DataEntity data) {
        BankCardInfoBean.DataEntity.UserBankEntity userBank = data.userBank;//用户绑定的银行卡信息
        if (userBank != null) {
            if ("ACTIVATED".equals(userBank.activateStatus)) {
                if ("BINDING".equals(userBank.bankCardBindStatus)) {
                    MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.bank_binding), true);
                } else {
                    if (userBank.realCheck) {//校验通过
                        if ("BINDING".equals(userBank.bankCardBindStatus)) {
                            MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.bank_binding), true);
                        } else if ("UNBINDING".equals(userBank.bankCardBindStatus)) {
                            MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.bank_unbinding), true);
                        } else if ("BIND".equals(userBank.bankCardBindStatus)) {
                            Intent intent = new Intent(getActivity(), MyBankCardActivity.class);
                            intent.putExtra("userBank", userBank);
                            startActivity(intent);
                        } else {
                            showBindHint(userBank);
                        }
                    } else {
                        showBindHint(userBank);
                    }
                }
            } else if ("ACTIVATING".equals(userBank.activateStatus)) {
                // As in modifyPayPassword, any status other than ACTIVATED or ACTIVATING, null
                // included, starts account activation.
                MyToast.show(UIUtils.getContext(), CommonUtils.getString(R.string.activitys_statusing), true);
            } else {
                ActivationUtils.activitionAccount(getActivity());
            }
        } else {
            MyToast.show(UIUtils.getContext(), "获取数据失败", true);
        }
    }

    //未绑定银行卡时的提示
    private void showBindHint(final BankCardInfoBean.DataEntity.UserBankEntity userBank) {
        CustomDialog customDialog = new CustomDialog(getActivity())
                .isShowTitle(false)
                .setTitleContent("提示")
                .setCancleText("取消")
                .setConfirmText("去绑卡")
                .setDialogContent("当前未绑定银行卡，是否去绑定银行卡？")
                .setCanceledOnTouchOut(false)
                .setCustomDialogListener(new CustomDialog.CustomDialogListener() {
                    @Override
                    public void onConfirm(CustomDialog dialog) {//跳转到绑定银行卡页面
                        Intent intent = new Intent(getActivity(), BindBankCardActivity.class);
                        intent.putExtra("userBank", userBank);//将银行卡的信息传递过去
                        intent.putExtra("isNewOpen",true);

                        startActivity(intent);
                    }

                    @Override
                    public void onCancle(CustomDialog dialog) {//跳转到我的银行卡页面
                        Intent intent = new Intent(getActivity(), MyBankCardActivity.class);
                        intent.putExtra("userBank", userBank);
                        startActivity(intent);
                    }
                });
        customDialog.show();
    }

    /**
     * Closes the loading dialog only for the three codes that opened one; a failed status query
     * from onResume is ignored.
     */
    @Override
    public void onRequestFaild(int requestCode, Throwable errorString) {
        //请求失败时关闭等待框
        if (CODE_QUERY_BANK_INFO==requestCode || CODE_SIGIN_OUT==requestCode || CODE_CHECK_BANK_STATU == requestCode) {
            if (accountLoadingDialog != null) {
                accountLoadingDialog.close();
            }
        }

        //退出登录
        if (CODE_SIGIN_OUT == requestCode) {
            // Logout finishes locally even when the request fails.
            logOutOver();
        }
    }

    /**
     * 退出登录处理
     */
    private void logOutOver() {
        // Clears the stored user info first, then starts MainActivity with the "logout" extra.
        CommonUtils.clearLocationUserInfo(getActivity());
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("logout", "logout");
        startActivity(intent);
    }

    @Override
    public void onResume() {
        // Runs each time the fragment resumes, including on return from the screens launched here,
        // so the header reflects changes made there.
        super.onResume();
        //查询用户是否认证了银行卡
        presenter.checkAuthentication(CODE_CHECKAUTHENTICATION);
    }

    /**
     * The message codes the worker thread sends to handler.
     */
    private final static int WHAT_CLEAR_CACHE_FAIL = 0;
    private final static int WHAT_CLEAR_CACHE_SUCCEED = 1;

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * fragment; handleMessage changes the dialog and the cache text view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_CLEAR_CACHE_FAIL:
                    loadingDialog.loadFailed();
                    break;

                case WHAT_CLEAR_CACHE_SUCCEED:
                    loadingDialog.loadSuccess();
                    tvCacheSize.setText(CacheUtils.getCacheSize(getActivity()));
                    break;
            }

            // Closes the dialog 1500 ms after either result, so the success or failure text stays
            // readable.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.close();
                }
            }, 1500);
        }
    };

    /**
     * Clears the cache off the UI thread and reports through handler after 1500 ms. A clear
     * therefore takes at least three seconds from tap to close: the worker's delay plus the
     * handler's 1500 ms.
     */
    class ClearCacheThread extends Thread {

        private Context context;

        public ClearCacheThread(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            boolean succeed = CacheUtils.clearCache(context);

            if (succeed) {
                handler.sendEmptyMessageDelayed(WHAT_CLEAR_CACHE_SUCCEED, 1500);
            } else {
                handler.sendEmptyMessageDelayed(WHAT_CLEAR_CACHE_FAIL, 1500);
            }
        }
    }

    /**
     * 清除app缓存
     */
    private void clearAppCache() {
        // The dialog must exist before the thread starts, because the handler dereferences
        // loadingDialog when the result arrives.
        loadingDialog = new LoadingDialog(getActivity())
                .setLoadingText("清除中....")
                .setSuccessText("清除成功")
                .setFailedText("清除失败")
                .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO);
        loadingDialog.show();

        // The activity is passed as the Context that CacheUtils.clearCache uses on the worker
        // thread.
        ClearCacheThread clearCacheThread = new ClearCacheThread(getActivity());
        clearCacheThread.start();
    }

}
