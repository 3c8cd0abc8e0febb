/*
 * Drives a screen for entering a delivery contact (name, phone, region, detail address) and
 * sending it to the server as a new address or as an update. initIntent picks the mode: a
 * serializable "address_data" extra prefills the form and sets isEdit, otherwise the form starts
 * empty. Text watchers keep the save button enabled only while all four fields hold text, and the
 * region pop-up writes the shared province, city and area fields that are later sent as
 * parameters. saveAddress validates the input, then the presenter reports back through the BaseNet
 * callbacks, matched by request code; a successful save finishes the host activity.
 */
package com.lanvaria.lqb.view.impl.fragment.account;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaria.lqb.MyApplication;
import com.lanvaria.lqb.R;
import com.lanvaria.lqb.modle.bean.MessageEvent;
import com.lanvaria.lqb.modle.bean.NullDataBean;
import com.lanvaria.lqb.modle.bean.account.AddressListBean;
import com.lanvaria.lqb.presenter.fragment.account.AddAddressPresenter;
import com.lanvaria.lqb.utils.CheckUtils;
import com.lanvaria.lqb.utils.CityUpdateUtils;
import com.lanvaria.lqb.utils.CommonUtils;
import com.lanvaria.lqb.utils.EditTextFilter;
import com.lanvaria.lqb.utils.MyToast;
import com.lanvaria.lqb.utils.UIUtils;
import com.lanvaria.lqb.utils.service.LocationService;
import com.lanvaria.lqb.view.base.fragment.BaseFragment;
import com.lanvaria.lqb.view.inter.BaseNet;
import com.lanvaria.lqb.view.widget.MyTextWatcher;
import com.lanvaria.lqb.view.widget.addresschoose.AddressChooseView;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddAddressFragment extends BaseFragment implements BaseNet{

    /**
     * Filled in by AddAddressFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.et_link_name)
    EditText etLinkName;
    @BindView(R.id.et_link_phone)
    EditText etLinkPhone;
    @BindView(R.id.et_choose_address)
    EditText etChooseAddress;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.cb_set_default)
    CheckBox cbSetDefault;
    @BindView(R.id.iv_link_name)
    ImageView ivLinkName;
    @BindView(R.id.iv_link_phone)
    ImageView ivLinkPhone;
    @BindView(R.id.iv_link_detail)
    ImageView ivLinkDetail;
    @BindView(R.id.tv_save_address)
    TextView tvSaveAddress;

    /**
     * Created lazily by showPopWindow on first use and reused for every later showing.
     */
    private PopupWindow popupWindow;

    /**
     * Lives inside the pop-up's content view, so it stays null until initPopWindow has run.
     */
    private AddressChooseView addressChooseView;
    private AddAddressPresenter addAddressPresenter;

    /**
     * Request codes handed to the presenter and echoed back to onRequestSuccess and
     * onRequestFaild, which use them to tell an add from an update.
     */
    private final int CODE_SAVE_ADDRESS=2;
    private final int CODE_MODIFY_ADDRESS=32;

    /**
     * Set only in edit mode, and sent as "id" only then.
     */
    private String addressId;
    /**
     * Start empty for a new address; written either by initIntent from the extra or by the
     * chooser's confirm callback, and sent as province, city and district.
     */
    private String province="",city="",area="";
    /**
     * Follows the checkbox; it starts true for a new address.
     */
    private boolean isDefault=true;

    private boolean isEdit=false;
    /**
     * A new dialog is made for each save; both request callbacks close it.
     */
    private LoadingDialog loadingDialog;


    private LocationService locationService;

    private final int WHAT_AUTO_LOCATION=1;

    //定位完成后显示省市区
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored; the no-argument Handler constructor
            // ties this handler to the looper of the thread that creates the fragment.
            switch (msg.what){
                case WHAT_AUTO_LOCATION:
                    etChooseAddress.setText(province+" "+city+" "+area);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.address_add_fragment;
    }

    @Override
    protected void initView() {
        // The fragment is passed as the BaseNet listener, so request results arrive in
        // onRequestSuccess and onRequestFaild.
        addAddressPresenter=new AddAddressPresenter(this);
        // Listeners are attached before initIntent prefills the form, so the setText calls there
        // run the watchers; in edit mode the region is set last, and its watcher then finds name,
        // phone and detail filled and enables save.
        tvSaveAddress.setEnabled(false);
        setListener();
        initIntent();

    }



    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initIntent(){
        // The mode is chosen by the "address_data" extra: present means edit with the stored
        // values, absent means a new address.
        Intent intent = getActivity().getIntent();
        if(intent!=null){
            AddressListBean.DataEntity  addressData = (AddressListBean.DataEntity)intent.getSerializableExtra("address_data");
            if(addressData!=null){
                isEdit=true;
                etLinkName.setText(addressData.linkName);
                etLinkPhone.setText(addressData.mobile);
                etDetailAddress.setText(addressData.address);
                province=addressData.province;
                city=addressData.city;
                area=addressData.district;
                isDefault=addressData.isDefault;
                addressId=addressData.id;
                etChooseAddress.setText(province+" "+city+" "+area);
                cbSetDefault.setChecked(isDefault);
            }else{
                isEdit=false;
                // Prefills the logged-in user's phone, leaving the field empty when that value is
                // "-1".
                etLinkPhone.setText("-1".equals(MyApplication.mPhone)?"":MyApplication.mPhone);

                autoLocation();
            }
        }
        // saveCityToLocation is called only when CityUpdateUtils.json is empty or the text "null"
        // and the cached city.json is absent or zero bytes long.
        File file=new File(UIUtils.getContext().getCacheDir(),"city.json");
        if(TextUtils.isEmpty(CityUpdateUtils.json)||"null".equals(CityUpdateUtils.json)){
            if(file==null||!file.isFile()||file.length()<=0){
                CityUpdateUtils.saveCityToLocation(UIUtils.getContext());

            }
        }

    }

    private void initPopWindow(){
        // Full width and the height of its content; the layout is inflated without a parent.
        popupWindow=new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.address_add_pop, null);
        addressChooseView = (AddressChooseView) popView.findViewById(R.id.address_choose_view);
        // Confirm copies the three parts into the region text and the shared fields, then
        // dismisses, which runs the dismiss listener below.
        addressChooseView.setAddressConfirmListener(new AddressChooseView.AddressConfirmListener() {
            @Override
            public void confirm(String province, String city, String area) {
                etChooseAddress.setText(province + " " + city + " " + area);
                AddAddressFragment.this.province=province;
                AddAddressFragment.this.city=city;
                AddAddressFragment.this.area=area;
                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(popView);
        popupWindow.setOutsideTouchable(true);
        // Restores full opacity after the 0.2 dimming set in showPopWindow, whichever way the
        // pop-up is closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(getActivity(),1.0f);
            }
        });

    }

    private void setListener(){

        // Name input is capped at 15 characters and limited to CJK ideographs and the middle dot,
        // each rule with its own message.
        new EditTextFilter.Builder()
                .editText(etLinkName)
                .maxLength(15,"请输入正确格式的姓名")
                .putReg("[\\u4e00-\\u9fa5·]+","姓名不可以包含非法字符")
                .build().startFilter();

        // Each of these text watchers follows one rule: when its own field has text it shows its
        // clear icon and rechecks the other three fields, and when empty it hides the icon and
        // disables save. Its own field is tested untrimmed, unlike the others, so spaces alone can
        // enable save; saveAddress rejects that input later.
        etLinkName.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if(editable!=null&&editable.toString().length()>0){
                    ivLinkName.setVisibility(View.VISIBLE);
                    saveBtStatu(etLinkPhone,etChooseAddress,etDetailAddress);
                }else{
                    ivLinkName.setVisibility(View.GONE);
                    tvSaveAddress.setEnabled(false);
                }
            }
        });



        new EditTextFilter.Builder()
                .editText(etLinkPhone)
                .maxLength(11,"请输入正确格式的联系电话")
                .build().startFilter();


        etLinkPhone.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if(editable!=null&&editable.toString().length()>0){
                    ivLinkPhone.setVisibility(View.VISIBLE);
                    saveBtStatu(etLinkName,etChooseAddress,etDetailAddress);
                    // Eleven characters is the filter's cap, so a full-length number moves focus
                    // on to the detail address.
                    if(editable.length()==11){
                        etDetailAddress.requestFocus();
                    }
                }else{
                    ivLinkPhone.setVisibility(View.GONE);
                    tvSaveAddress.setEnabled(false);
                }
            }
        });

        new EditTextFilter.Builder()
                .editText(etDetailAddress)
                .maxLength(100,"详细地址最多不能超过100个字符")
                .build().startFilter();

        etDetailAddress.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if(editable!=null&&editable.toString().length()>0){
                    ivLinkDetail.setVisibility(View.VISIBLE);
                    saveBtStatu(etLinkName,etLinkPhone,etChooseAddress);
                }else{
                    ivLinkDetail.setVisibility(View.GONE);
                    tvSaveAddress.setEnabled(false);
                }
            }
        });

        // Only enables: when the region text is non-empty it rechecks name, phone and detail.
        etChooseAddress.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if(editable!=null&&editable.toString().length()>0){
                    saveBtStatu(etLinkName,etLinkPhone,etDetailAddress);
                }
            }
        });

        // Keeps isDefault equal to the checkbox state; the setChecked call in initIntent also
        // passes through here because this listener is attached first.
        cbSetDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    isDefault=true;
                }else{
                    isDefault=false;
                }
            }
        });
    }





    //根据输入框文字来控制保存按钮的状态

    private void saveBtStatu(EditText...editText){
        // Each text is trimmed, so a field holding only spaces counts as empty here.
        String[] strings=new String[editText.length];
        for(int i=0;i<strings.length;i++){
            strings[i]=editText[i].getText().toString().trim();
        }
        saveBtControl(strings);
    }

    //根据传入的字符串来控制保存按钮是否可用
    private void saveBtControl(String...string){
        // Save is enabled exactly when CommonUtils.isEmpty reports false for the given strings.
        boolean isControl=CommonUtils.isEmpty(string);
        if(isControl){
            tvSaveAddress.setEnabled(false);
        }else{
            tvSaveAddress.setEnabled(true);
        }
    }

    private void autoLocation(){
        // Asks for fine and coarse location. On denial a toast is shown, and if the denial is
        // permanent the library's settings dialog is opened; when a rationale is due, its
        // rationale dialog is shown.
        AndPermission.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)

                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                        MyToast.show(UIUtils.getContext(),"获取地理位置权限失败",true);

                        // 权限被永久拒绝时，引导用户去设置页开启
                        if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                            AndPermission.defaultSettingDialog(AddAddressFragment.this.getActivity())
                                    .show();
                        }
                    }
                })
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int i, Rationale rationale) {
                        AndPermission.rationaleDialog(AddAddressFragment.this.getActivity(),rationale).show();
                    }
                })
                .start();
    }

    /**
     * Single entry point for the six views wired in AddAddressFragment_ViewBinding. Clearing a
     * field with setText("") runs that field's watcher, which hides the icon and disables save.
     */
    @OnClick({R.id.et_choose_address,R.id.ll_auto_location,R.id.tv_save_address,R.id.iv_link_name,R.id.iv_link_phone,R.id.iv_link_detail})
    public void clickView(View view){
        switch (view.getId()){
            case R.id.et_choose_address:
                showPopWindow();
                break;
            case R.id.iv_link_name:
                etLinkName.setText("");
                break;
            case R.id.iv_link_phone:
                etLinkPhone.setText("");
                break;
            case R.id.iv_link_detail:
                etDetailAddress.setText("");
                break;
            case R.id.ll_auto_location:
                autoLocation();
                break;
            case R.id.tv_save_address:
                saveAddress();
                break;
        }
    }

    private void showPopWindow(){
        // Built on first use only.
        if(popupWindow==null){
            initPopWindow();
        }
        // restoreDefault is called before every showing, not only the first.
        addressChooseView.restoreDefault();
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM,0,0);
        // Dims the activity; the dismiss listener set in initPopWindow undoes it.
        CommonUtils.backgroundAlpha(getActivity(),0.2f);
    }

    private void saveAddress(){
        String linkName=etLinkName.getText().toString().trim();
        String linkPhone=etLinkPhone.getText().toString().trim();
        String region=etChooseAddress.getText().toString().trim();
        String detailAddress=etDetailAddress.getText().toString().trim();

        // isEmpty returns true only when every check passes, so the request goes out only for
        // valid input.
        boolean isEmpty=isEmpty(linkName,linkPhone,region,detailAddress);

        if(isEmpty){
            // The region text is only validated; the region that is sent comes from province, city
            // and area.
            saveAddressToService(linkName,linkPhone,detailAddress);
        }

    }


    private void saveAddressToService(String linkName,String linkPhone,String detailAddress) {
        loadingDialog=new LoadingDialog(getActivity());
        if(isEdit){
            loadingDialog.setLoadingText("正在保存收货地址");
        }else{
            loadingDialog.setLoadingText("正在新增收货地址");
        }
        loadingDialog.show();


        Map<String, String> params = new HashMap();
        // id is included only for an update; the remaining keys are the same in both modes.
        if (isEdit) {
                params.put("id", addressId);
            }


            // Read from the login data held in MyApplication.
            params.put("userId", MyApplication.loginBean.data.user.userId);
            params.put("province", province);
            params.put("city", city);
            params.put("district", area);
            params.put("address", detailAddress);
            params.put("linkName", linkName);
            params.put("mobile", linkPhone);
            // Concatenation turns the flag into the string "true" or "false".
            params.put("isDefault", isDefault + "");

        // Endpoint and request code are chosen together, so the callback's code identifies which
        // call finished.
        if (isEdit) {

            addAddressPresenter.saveAddress("https://user.shop.example/user/userAddress/updateAddress", CODE_MODIFY_ADDRESS, params);

        } else {
            addAddressPresenter.saveAddress("https://user.shop.example/user/userAddress/addAddress",CODE_SAVE_ADDRESS,params);
        }
    }


    @Override
    public void onRequestSuccess(int requestCode,Object data) {
        // All handling is skipped once the fragment has no activity, since a success ends by
        // finishing that activity.
        if(getActivity()!=null){

            if(requestCode==CODE_SAVE_ADDRESS||requestCode==CODE_MODIFY_ADDRESS){
                // Both codes return a NullDataBean; only its code and message are read.
                NullDataBean nullDataBean= (NullDataBean) data;
                loadingDialog.close();
                // A code of "200" shows the server message, posts a MessageEvent carrying
                // "refreshAddressList" on the default EventBus and closes the screen; any other
                // code shows the message and keeps the form so the user can retry.
                if("200".equals(nullDataBean.code)){
                    MyToast.show(UIUtils.getContext(),nullDataBean.message,true);
                    EventBus.getDefault().post(new MessageEvent(120,"refreshAddressList"));
                    getActivity().finish();
                }else{
                    MyToast.show(UIUtils.getContext(),nullDataBean.message,true);
                }
            }

        }
    }

    @Override
    public void onRequestFaild(int requestCode,Throwable throwable) {
        // Closes the dialog and shows a failure toast chosen by request code; other codes are
        // ignored.
        if(requestCode==CODE_SAVE_ADDRESS){
            loadingDialog.close();
            MyToast.show(UIUtils.getContext(),"增加地址失败",true);
        }else if(requestCode==CODE_MODIFY_ADDRESS){
            loadingDialog.close();
            MyToast.show(UIUtils.getContext(),"编辑地址失败",true);
        }
    }


    /**
     * Checks run in order and stop at the first failure, which shows its own toast: name empty,
     * name not Chinese per CheckUtils, name length outside 2 to 15, phone invalid per
     * CheckUtils.isPhone, region empty, detail empty, detail shorter than 2 or longer than 100.
     * Returns true only if all pass; for example a one-character detail with everything else valid
     * yields false and the shorter-than-2 toast.
     */
    private boolean isEmpty(String linkName,String linkPhone,String region,String detailAddress){
        boolean isSuccess=false;
        if(TextUtils.isEmpty(linkName)){
            MyToast.show(getActivity(),"联系人不能为空",true);

        }else {
            if(!CheckUtils.isChinese(linkName)){
                MyToast.show(getActivity(),"姓名不可以包含非法字符",true);
            }else{
                int nameLen=linkName.length();
                // Length counts Java chars; the upper bound matches the input filter's cap of 15.
                if(nameLen<2||nameLen>15){
                    MyToast.show(getActivity(),"请输入正确格式的姓名",true);
                }else{
                    if(!CheckUtils.isPhone(linkPhone)){
                        MyToast.show(getActivity(),"请输入正确格式的联系电话",true);
                    }else{
                        if(TextUtils.isEmpty(region)){
                            MyToast.show(getActivity(),"请选择或定位所在地区",true);
                        }else {
                            if(TextUtils.isEmpty(detailAddress)){
                                MyToast.show(getActivity(),"请填写详细地址",true);
                            }else{
                                if(detailAddress.length()<2){
                                    MyToast.show(getActivity(),"详细地址不能少于2个字符",true);
                                }else{
                                    // The input filter already caps detail at 100, so this is a
                                    // second guard.
                                    if(detailAddress.length()>100){
                                        MyToast.show(getActivity(),"详细地址不能大于100个字符",true);
                                    }else{
                                        isSuccess=true;
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }

        return isSuccess;
    }

}
