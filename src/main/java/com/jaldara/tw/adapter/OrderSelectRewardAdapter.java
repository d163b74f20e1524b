/*
 * Renders the rewards a customer can apply to an order. Each row shows a title with how many of
 * that reward are held, an optional expiry line, and minus/plus buttons that change how many are
 * chosen. The constructor first marks rewards already used by the order in OrderUtil.rewardsList
 * as selected. The counters then read and write each reward's select flag and select count in
 * place, so the list the caller passed in ends up holding the user's choices. Each click updates
 * the reward and calls notifyDataSetChanged, so button states are worked out again on the next
 * bind rather than inside the listener.
 */
package com.jaldara.tw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldara.tw.R;
import com.jaldara.tw.net.result.OrderRewardResult;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.view.CustomTextView;

import java.util.List;

/**
 * 點餐頁 - 選擇要使用的獎勵及數量
 */
public class OrderSelectRewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Shared with the caller: the counters write each reward's select count and select flag
     * straight into these objects.
     */
    public List<OrderRewardResult.OrderReward.Rewards> rewardList;

    private int pendingSelect = 0;

    private int lastSelectIndex = -1;

    private int selectedCount = 0;//點擊加減時暫存的選取數量

    public OrderSelectRewardAdapter(Context context, List<OrderRewardResult.OrderReward.Rewards> rewardList) {

        this.context = context;
        this.rewardList = rewardList;

        // Runs before the first bind, so rows already in the order pass the select-flag check at
        // the end of binding and show their stored counts instead of 0.
        markSelectedRewards();

        setHasStableIds(false);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_select_reward_item, parent, false);

        return new ObjectHolder(view);
    }

    // 將訂單中已使用的獎勵標記為已選取
    public final void markSelectedRewards() {

        // For each reward already in the order, the first reward here with an equal promotion code
        // is flagged. The break ends that scan, so a duplicate code further down stays unflagged.
        // This method only ever sets flags to true.
        if (OrderUtil.rewardsList != null && !OrderUtil.rewardsList.isEmpty()) {

            for (int i = 0; i < OrderUtil.rewardsList.size(); i++) {

                for (int j = 0; j < rewardList.size(); j++) {

                    if (OrderUtil.rewardsList.get(i).getPromotionCode().equals(rewardList.get(j).getPromotionCode())) {
                        rewardList.get(j).setSelect(true);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The holder is kept out of recycling, and a fresh ObjectHolder is built on the same item
        // view, so the child views are looked up again on every bind.
        holder.setIsRecyclable(false);

        final OrderRewardResult.OrderReward.Rewards reward = rewardList.get(position);

        ObjectHolder itemHolder = new ObjectHolder(holder.itemView);

        // Example: a reward titled A with 3 held shows as A(3).
        itemHolder.titleText.setText(reward.getTitle() + "(" + reward.getNumberOfReward() + ")");

        if (!TextUtils.isEmpty(reward.getExpiryDate())) {

            String expiryDate = GeneralUtils.formatIsoToSlashDate(reward.getExpiryDate());

            // Expiry strings starting with this fixed prefix get no expiry line; others are
            // reformatted to slash form and put into the expiry string resource.
            if(!reward.getExpiryDate().startsWith("9999-12-31")) {
                itemHolder.expiryText.setText(String.format(context.getString(R.string.reward_expiry_date), expiryDate));
            }
        }

        // Unavailable rewards are dimmed to 0.4 and lose their counter. Available ones get a
        // counter whose buttons depend on how the select count c compares with the held count n.
        if (reward.isAvailable()) {
            GeneralUtils.setAlpha(itemHolder.rewardLayout, 1f);

            itemHolder.counterLayout.setVisibility(View.VISIBLE);

            itemHolder.countText.setText(String.valueOf(rewardList.get(position).getNumberOfSelectReward()));

            // c above n: only minus is active.
            if (reward.getNumberOfSelectReward() > reward.getNumberOfReward()) {
                GeneralUtils.setAlpha(itemHolder.minusButton, 1f);
                GeneralUtils.setAlpha(itemHolder.plusButton, 0.4f);

                itemHolder.plusButton.setClickable(false);
                itemHolder.minusButton.setClickable(true);

                itemHolder.minusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Each click first reloads selectedCount from this reward, so the field,
                        // shared by all rows, only carries a value within a single click.
                        selectedCount = reward.getNumberOfSelectReward();
                        selectedCount--;

                        reward.setNumberOfSelectReward(selectedCount);

                        // Reaching 0 clears the select flag, which also makes the row show 0.
                        if (selectedCount == 0) {
                            reward.setSelect(false);
                        }

                        itemHolder.countText.setText(String.valueOf(rewardList.get(position).getNumberOfSelectReward()));

                        // Rebinding every row re-chooses this row's buttons from the new count.
                        notifyDataSetChanged();
                    }
                });


            }
            else if (reward.getNumberOfSelectReward() < reward.getNumberOfReward() && reward.getNumberOfSelectReward() != 0) {
                // 0 < c < n: both buttons are active. Plus flags the reward selected, and minus
                // clears the flag once the count reaches 0. Example: n=3, c=1; a plus click gives
                // c=2, and the rebind lands here again.
                GeneralUtils.setAlpha(itemHolder.plusButton, 1f);
                GeneralUtils.setAlpha(itemHolder.minusButton, 1f);

                itemHolder.minusButton.setClickable(true);
                itemHolder.plusButton.setClickable(true);

                itemHolder.minusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        selectedCount = reward.getNumberOfSelectReward();
                        selectedCount--;

                        reward.setNumberOfSelectReward(selectedCount);

                        if (selectedCount == 0) {
                            reward.setSelect(false);
                        }

                        itemHolder.countText.setText(String.valueOf(rewardList.get(position).getNumberOfSelectReward()));

                        notifyDataSetChanged();
                    }
                });

                itemHolder.plusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        selectedCount = reward.getNumberOfSelectReward();
                        selectedCount++;

                        reward.setNumberOfSelectReward(selectedCount);

                        itemHolder.countText.setText(String.valueOf(rewardList.get(position).getNumberOfSelectReward()));

                        reward.setSelect(true);

                        notifyDataSetChanged();
                    }
                });
            }
            else if (reward.getNumberOfSelectReward() == 0) {
                // c is 0: only plus is active, and the first press selects the reward with a count
                // of 1.
                GeneralUtils.setAlpha(itemHolder.plusButton, 1f);
                GeneralUtils.setAlpha(itemHolder.minusButton, 0.4f);

                itemHolder.minusButton.setClickable(false);
                itemHolder.plusButton.setClickable(true);

                itemHolder.plusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        selectedCount = reward.getNumberOfSelectReward();
                        selectedCount++;

                        reward.setNumberOfSelectReward(selectedCount);

                        itemHolder.countText.setText(String.valueOf(rewardList.get(position).getNumberOfSelectReward()));

                        reward.setSelect(true);

                        notifyDataSetChanged();
                    }
                });

            }

            // Runs after the chain above and overrides it whenever c reaches n, turning plus off
            // and minus on. Example: n=2, c=1; a plus click sets c=2, none of the chain's cases
            // match, and this block alone sets the buttons.
            if (reward.getNumberOfSelectReward() >= reward.getNumberOfReward()) {
                GeneralUtils.setAlpha(itemHolder.minusButton, 1f);
                GeneralUtils.setAlpha(itemHolder.plusButton, 0.4f);

                itemHolder.plusButton.setClickable(false);
                itemHolder.minusButton.setClickable(true);

                itemHolder.minusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        selectedCount = reward.getNumberOfSelectReward();
                        selectedCount--;

                        reward.setNumberOfSelectReward(selectedCount);

                        if (selectedCount == 0) {
                            reward.setSelect(false);
                        }

                        itemHolder.countText.setText(String.valueOf(rewardList.get(position).getNumberOfSelectReward()));

                        notifyDataSetChanged();
                    }
                });
            }

            // The shown count follows the select flag, so an unselected reward reads 0 whatever
            // count it stores.
            if (reward.isSelect()) {
                itemHolder.countText.setText(String.valueOf(reward.getNumberOfSelectReward()));
            } else {
                itemHolder.countText.setText("0");
            }

        } else {
            GeneralUtils.setAlpha(itemHolder.rewardLayout, 0.4f);

            itemHolder.counterLayout.setVisibility(View.GONE);
        }

        // Only the first row shows the top label.
        if (position == 0) {
            itemHolder.topLabel.setVisibility(View.VISIBLE);
        } else {
            itemHolder.topLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list view instead of an exception.
        return rewardList == null ? 0 : rewardList.size();
    }

    /**
     * Caches a row's child views. It is built both in onCreateViewHolder and again on every bind.
     */
    public class ObjectHolder extends RecyclerView.ViewHolder {

        private OrderSelectRewardAdapter adapter;

        private ImageView imageView;
        CustomTextView titleText;
        CustomTextView expiryText;
        LinearLayout rewardLayout;
        View topLabel;
        LinearLayout counterLayout;
        View minusButton;
        View plusButton;
        CustomTextView countText;

        public ObjectHolder(View itemView) {
            super(itemView);

            this.adapter = OrderSelectRewardAdapter.this;

            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            titleText = (CustomTextView) itemView.findViewById(R.id.titleText);
            expiryText = (CustomTextView) itemView.findViewById(R.id.expiryText);
            rewardLayout = (LinearLayout) itemView.findViewById(R.id.rewardLayout);
            topLabel = itemView.findViewById(R.id.topLabel);

            counterLayout = (LinearLayout) itemView.findViewById(R.id.counterLayout);

            minusButton = itemView.findViewById(R.id.minusButton);

            plusButton = itemView.findViewById(R.id.plusButton);

            countText = (CustomTextView) itemView.findViewById(R.id.countText);

        }
    }
}
