/*
 * Lets a user pick one of four fixed recharge amounts, start a payment of a chosen type, then
 * check its outcome. A pay click sends the selected amount and pay type through HttpUtils.
 * onRechargeCreated keeps the returned id, sets pendingStatusQuery and opens PayMiddleActivity
 * with the payment URL. On the next resume, a StatusQueryTask posted on handler queries the status
 * after 500 ms. onPayStatusResult then reports success or offers up to three user-confirmed
 * re-queries.
 */
package com.valvavia.iyoucloud.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.PayMiddleActivity;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

public class RechargeFragment extends BaseFragment {

    public LinearLayout mRechargeItem1;

    public LinearLayout mRechargeItem2;

    public LinearLayout mRechargeItem3;

    public LinearLayout mRechargeItem4;

    /**
     * Set when a payment page is opened and consumed by the next onResume, so each created
     * recharge gets one automatic status query.
     */
    public boolean pendingStatusQuery = false;

    /**
     * Counts the re-queries the user has confirmed for the current recharge. onRechargeCreated
     * resets it to 0, and onPayStatusResult stops offering retries once it reaches 3.
     */
    public int queryCount;

    /**
     * The id from the recharge-creation response, used by every status query that follows.
     */
    public int rechargeId;

    /**
     * The amount sent with each recharge request. It starts at 5, the value the first item sets,
     * and changes only through the four item listeners: 5, 20, 50 or 100.
     */
    public int selectedAmount = 5;

    public static RechargeFragment newInstance() {
        Bundle args = new Bundle();
        RechargeFragment fragment = new RechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recharge;
    }

    public void clickBack() {
        onBackPressed();
    }

    public void clickInviteImg() {
        startFragment(InviteFragment.newInstance());
    }

    /**
     * clickAlipay passes pay type 4 and clickWechat passes 5. onRechargeCreated reads a referer
     * only for type 5.
     */
    public void clickAlipay() {
        requestRecharge(4);
    }

    public void clickWechat() {
        requestRecharge(5);
    }

    @Override
    public void initContent() {
        // Each listener sets its amount, gives its own item the selected background and resets the
        // other three. After any tap, exactly one item looks selected.
        mRechargeItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAmount = 5;
                mRechargeItem1.setBackgroundResource(R.drawable.shape_pay_btn_selected);
                mRechargeItem2.setBackgroundResource(R.drawable.shape_pay_btn_normal);
                mRechargeItem3.setBackgroundResource(R.drawable.shape_pay_btn_normal);
                mRechargeItem4.setBackgroundResource(R.drawable.shape_pay_btn_normal);
            }
        });

        mRechargeItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAmount = 20;
                mRechargeItem2.setBackgroundResource(R.drawable.shape_pay_btn_selected);
                mRechargeItem1.setBackgroundResource(R.drawable.shape_pay_btn_normal);
                mRechargeItem3.setBackgroundResource(R.drawable.shape_pay_btn_normal);
                mRechargeItem4.setBackgroundResource(R.drawable.shape_pay_btn_normal);
            }
        });

        mRechargeItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAmount = 50;
                mRechargeItem3.setBackgroundResource(R.drawable.shape_pay_btn_selected);
                mRechargeItem1.setBackgroundResource(R.drawable.shape_pay_btn_normal);
                mRechargeItem2.setBackgroundResource(R.drawable.shape_pay_btn_normal);
                mRechargeItem4.setBackgroundResource(R.drawable.shape_pay_btn_normal);
            }
        });

        mRechargeItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAmount = 100;
                mRechargeItem4.setBackgroundResource(R.drawable.shape_pay_btn_selected);
                mRechargeItem1.setBackgroundResource(R.drawable.shape_pay_btn_normal);
                mRechargeItem2.setBackgroundResource(R.drawable.shape_pay_btn_normal);
                mRechargeItem3.setBackgroundResource(R.drawable.shape_pay_btn_normal);
            }
        });
    }

    @Override
    public boolean isProgressEnabled(int requestTag) {
        return true;
    }

    public final void requestRecharge(final int payType) {
        HttpUtils.requestRecharge(this,payType,selectedAmount);
    }

    /**
     * Expects data with an int id and a string url, plus a string referer when payType is 5. A
     * missing key throws before the activity starts. The flag and counter are set before
     * startActivity so the following onResume queries this new recharge.
     */
    public void onRechargeCreated(int payType, ResponseItem<JsonObject> responseItem) {
        rechargeId = responseItem.getData().get("id").getAsInt();
        pendingStatusQuery = true;
        queryCount = 0;

        Intent intent = new Intent(getContext(), PayMiddleActivity.class);
        Bundle bundle = new Bundle();

        bundle.putInt("payType", payType);
        bundle.putString("payUrl", responseItem.getData().get("url").getAsString());
        if (payType == 5) {
            bundle.putString("referer", responseItem.getData().get("referer").getAsString());
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void onPayStatusResult(ResponseItem<JsonObject> responseItem) {
        // TextUtils.equals is case-sensitive, so any status other than exactly success, including
        // a differently cased one, goes to the retry branch.
        if (TextUtils.equals(responseItem.getData().get("status").getAsString(), "success")) {
            showMessage("恭喜您，支付成功");
        } else if (queryCount < 3) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("提示");
            builder.setMessage("支付状态查询失败，请确认是否支付成功");
            builder.setPositiveButton("支付成功", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The counter is raised before the query is sent, so the result is judged
                    // against the new count.
                    queryCount++;
                    requestRechargeQuery();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("支付失败", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Choosing failure only closes the dialog. No further query is sent and
                    // queryCount stays as it was.
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            showMessage("支付状态查询失败,请稍后重试");
        }
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    public Handler handler = new Handler();
    public StatusQueryTask statusQueryTask;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the most recently posted task is removed. The null check covers a fragment that
        // never returned from a payment.
        if (statusQueryTask != null) {
            handler.removeCallbacks(statusQueryTask);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the payment page: query the recharge status shortly after
        if (pendingStatusQuery) {
            statusQueryTask = new StatusQueryTask();
            handler.postDelayed(statusQueryTask, 500);
            // Clearing the flag means later resumes, such as after switching apps, send no query
            // until a new recharge is created.
            pendingStatusQuery = false;
        }
    }

    public class StatusQueryTask implements Runnable {

        @Override
        public void run() {
            requestRechargeQuery();
        }
    }

    /**
     * Queries the status of rechargeId, passing 1 as the last argument. Both the delayed task and
     * the retry dialog call it.
     */
    public final void requestRechargeQuery() {
        HttpUtils. requestRechargeQuery(this,rechargeId,1);
    }


}
