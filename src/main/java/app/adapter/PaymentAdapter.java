/*
 * Shows Payment records in a RecyclerView: each row inflates item_payments and holds a one-based
 * serial number plus a sentence built from the payment's amount, its date formatted by
 * DateFormatter and, when set, its payMode value presented as a voucher number.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlazo.niwasmanagement.R;

import app.model.Payment;
import app.util.DateFormatter;

import java.util.ArrayList;

public class PaymentAdapter extends RecyclerView.Adapter {

    /**
     * Read on every count and bind, and the constructor never sets it, so callers must assign it
     * before the list is laid out.
     */
    public ArrayList<Payment> payments;

    public PaymentAdapter(Context context) {

    }
    @Override
    public int getItemCount() {
        return payments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_payments, viewGroup, false);
        return new PaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PaymentViewHolder viewHolder = (PaymentViewHolder) holder;
        // Positions start at 0, so position 0 shows "1. ".
        viewHolder.serialNoText.setText(new StringBuilder()
                .append(i + 1)
                .append(". ").toString());
        String details = new StringBuilder()
                .append("Payment entry of Rs. ")
                .append(payments.get(i).getAmount())
                .append(" made on ")
                .append(DateFormatter.format(payments.get(i).paymentDate))
                .toString();
        // TextUtils.isEmpty treats null and "" alike; a payMode of "V12" appends " and Voucher no.
        // is : V12" to the sentence.
        if (!TextUtils.isEmpty(payments.get(i).payMode)) {
            details = new StringBuilder()
                    .append(details)
                    .append(" and Voucher no. is : ")
                    .append(payments.get(i).payMode)
                    .toString();
        }
        viewHolder.detailText.setText(details);
    }

    public static class PaymentViewHolder extends RecyclerView.ViewHolder {

        public TextView serialNoText, detailText;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            serialNoText = itemView.findViewById(R.id.tvSerailNo);
            detailText = itemView.findViewById(R.id.tvPaymentDetail);
        }
    }
}
