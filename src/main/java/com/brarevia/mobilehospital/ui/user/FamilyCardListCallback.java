/*
 * Fills the family card list from a server reply. Status "0" hands the items to cardAdapter and
 * shows a no-data dialog when there are none. Any other status shows the text ErrorMessages maps
 * from the status. Network and parse failures close the progress indicator and show a toast,
 * logged under the "OrderNumListActivity" tag.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.ItemListBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

final class FamilyCardListCallback implements ResultCallback {
    final FamilyCardListActivity activity;

    FamilyCardListCallback(FamilyCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Log.d("OrderNumListActivity", "onConnectFailed");
        activity.dismissProgress();
        activity.showToastById(R.string.net_connect_failed);

    }

    @Override
    public void onComplete() {
        Log.d("OrderNumListActivity", "onParseFailed");
        activity.dismissProgress();
        activity.showToastById(R.string.parse_data_failed);

    }

    @Override
    public void onSuccess(Object result) {
        // 停止进度条
        activity.dismissProgress();
        ItemListBean itemList = (ItemListBean) result;
        // 判断调用结果状态
        if ("0".equals(itemList.status)) { // 成功返回数据
            // The adapter is given the list before the emptiness check, so an empty reply still
            // reaches setItems.
            activity.cardAdapter.setItems(itemList.getItems());
            if (itemList.getItems().isEmpty()) { // 空数据
                // init() runs right before each createNoDataDialog call, here and in
                // InpatientFeeDetailCallback.
                DialogUtils.init();
                DialogUtils.createNoDataDialog(activity).show();
            }
        } else { // 失败返回错误信息
            Toast.makeText(activity,
                    ErrorMessages.getErrorMessage(itemList.status),
                    Toast.LENGTH_SHORT).show();

        }
    }
}
