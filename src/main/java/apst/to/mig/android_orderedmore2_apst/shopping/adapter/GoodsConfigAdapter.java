/*
 * Lists comments in two row types. getItemViewType maps an item whose nums is 1 to an image row
 * and any other item to a text-only row, and onCreateViewHolder inflates the matching layout and
 * holder. onBindViewHolder then fills nickname, avatar, text, praise count and praise checkbox
 * from the item at that position. Image rows also rebuild their strip of attached pictures on
 * every bind. Picture taps and praise taps are reported through the ImageViewClick set with
 * setImageViewClick, which has to be set before any tap.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.utils.GlideCircleTransform;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import com.bumptech.glide.Glide;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GoodsConfigAdapter extends RecyclerView.Adapter {


    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int WORD_CONTENT = 0;
    private static final int IMAGE_CONTENT = 1;
    private Context context;
    /**
     * Reassigned to each picture view as the image strip is built. Each click listener is attached
     * right after the assignment, so each listener targets its own view.
     */
    private ImageView shopImage;
    /**
     * Holds the last holder created. It is returned straight away by onCreateViewHolder.
     */
    private RecyclerView.ViewHolder myHolder;
    public ImageViewClick imageViewClick;
    private List<JsonBeanRecycler> jsonBeanList;
    /**
     * Holds the last inflated row view and is overwritten on every onCreateViewHolder call.
     */
    View view=null;
    public GoodsConfigAdapter(Context context, List<JsonBeanRecycler> jsonBeanList) {
        this.context=context;
        // The list must be non-null, because toString is called on it here before it is stored.
        XLog.i("adpter中的数据jsonBeanList=="+jsonBeanList.toString());
        this.jsonBeanList = jsonBeanList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other viewType, that is IMAGE_CONTENT, gets the image layout.
        if (viewType == WORD_CONTENT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_comment_item, parent, false);
            myHolder = new WordsCommentViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_comment_item, parent, false);
            myHolder = new ImageCommentViewHolder(view);
        }
        return myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder type chooses the branch. It matches the item because both come from
        // getItemViewType for the same position.
        if (holder instanceof WordsCommentViewHolder){
            final WordsCommentViewHolder wordsHolder= (WordsCommentViewHolder) holder;
            // Each text field is set in both branches, with an empty string when the value is
            // empty, so a recycled row shows nothing from its previous comment.
            if (!StringUtils.isEmpty(jsonBeanList.get(position).getNickname())){
                wordsHolder.nickname.setText(jsonBeanList.get(position).getNickname());
            }else{
                wordsHolder.nickname.setText("");
            }

            if (!StringUtils.isEmpty(jsonBeanList.get(position).getUserUrl())){
                Glide.with(context).load(jsonBeanList.get(position).getUserUrl()).centerCrop().transform(new GlideCircleTransform(context)).into(wordsHolder.userImage);
            }else{
                // Clearing cancels any pending avatar load, so an earlier request can't fill this
                // view after the row is reused.
                Glide.clear(wordsHolder.userImage);
            }

            if (!StringUtils.isEmpty(jsonBeanList.get(position).getContent())){
                String content = jsonBeanList.get(position).getContent();
                wordsHolder.txComment.setText(content);
            }else{
                wordsHolder.txComment.setText("");
            }
            // praiseNum is a String and is shown as given. The tap handler below parses it to add
            // one.
            wordsHolder.txPraise.setText(jsonBeanList.get(position).getPraiseNum());
            // A reused row may come with the box checked for another comment.
            wordsHolder.isSelect.setChecked(jsonBeanList.get(position).getIsPraise()==1);
            // On tap, the checkbox is read as it is at that moment. If it is checked, the row
            // shows praiseNum plus one, so "12" becomes 13; if it is unchecked, the row shows the
            // stored count. Both cases send the id to clickCheckbox, and an item with a null id
            // does nothing. The list's praiseNum is never changed, so a later bind shows the
            // stored count again.
            wordsHolder.llPraise.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View view) {
                    if (jsonBeanList.get(position).getId()!=null){
                        if (wordsHolder.isSelect.isChecked()){
                            wordsHolder.txPraise.setText(String.valueOf(Integer.parseInt(jsonBeanList.get(position).getPraiseNum())+1));
                            imageViewClick.clickCheckbox(jsonBeanList.get(position).getId());
                        }else{
                            wordsHolder.txPraise.setText(jsonBeanList.get(position).getPraiseNum());
                            imageViewClick.clickCheckbox(jsonBeanList.get(position).getId());
                        }
                    }

                }
            });

        }else {
            final ImageCommentViewHolder imageHolder= (ImageCommentViewHolder) holder;
            if (!StringUtils.isEmpty(jsonBeanList.get(position).getNickname())){
                imageHolder.nickname.setText(jsonBeanList.get(position).getNickname());
            }else{
                imageHolder.nickname.setText("");
            }

            if (!StringUtils.isEmpty(jsonBeanList.get(position).getUserUrl())){
                Glide.with(context).load(jsonBeanList.get(position).getUserUrl()).centerCrop().transform(new GlideCircleTransform(context)).into(imageHolder.userImage);
            }else{
                Glide.clear(imageHolder.userImage);
            }

            if (!StringUtils.isEmpty(jsonBeanList.get(position).getContent())){
                String content = jsonBeanList.get(position).getContent();
                imageHolder.txComment.setText(content);
            }else{
                imageHolder.txComment.setText("");
            }
            imageHolder.txPraise.setText(jsonBeanList.get(position).getPraiseNum());
            // A reused row may come with the box checked for another comment.
            imageHolder.isSelect.setChecked(jsonBeanList.get(position).getIsPraise()==1);

            // The picture list must be non-null, because its size is read below.
            final List<String> stringList = jsonBeanList.get(position).getStringList();

            XLog.i("adpter中的数据json"+jsonBeanList.toString());
            //判断后的动态添加多个布局中的循环点击事件
            imageHolder.llContentImage.removeAllViews();
            // The strip is emptied first, so a reused row never keeps pictures from its previous
            // comment. Each URL then inflates one picture view, added in list order.
            if (stringList.size()!=0){
                for (int i=0;i<stringList.size();i++){
                    // Inflating without a parent drops the item layout's own layout params, so
                    // addView applies the strip's default params.
                    View view1 = LayoutInflater.from(context).inflate(R.layout.content_image_item, null);
                    shopImage = (ImageView) view1.findViewById(R.id.image);

                    Glide.with(context).load(stringList.get(i)).into(shopImage);
                    imageHolder.llContentImage.addView(view1);
                    // finalI copies the loop index so each picture reports its own index. Tapping
                    // the third picture sends the full list and 2.
                    final int finalI = i;
                    shopImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            imageViewClick.imageDetail(stringList, finalI);
                        }
                    });

                }
            }
                // Same praise handling as the text row, applied to this holder's views.
                imageHolder.llPraise.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onClick(View view) {
                        if (jsonBeanList.get(position).getId()!=null){
                            if (imageHolder.isSelect.isChecked()){
                                imageHolder.txPraise.setText(String.valueOf(Integer.parseInt(jsonBeanList.get(position).getPraiseNum())+1));
                                imageViewClick.clickCheckbox(jsonBeanList.get(position).getId());
                            }else{
                                imageHolder.txPraise.setText(jsonBeanList.get(position).getPraiseNum());
                                imageViewClick.clickCheckbox(jsonBeanList.get(position).getId());
                            }
                        }

                    }
                });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // nums 1 gives an image row. Any other value, such as 0 or 2, gives WORD_CONTENT.
        return jsonBeanList.get(position).getNums() == 1 ? IMAGE_CONTENT : WORD_CONTENT;
    }


    @Override
    public int getItemCount() {
        return jsonBeanList.size();
    }

    public void setImageViewClick(ImageViewClick imageViewClick) {
        this.imageViewClick = imageViewClick;
    }

    /**
     * Holder for text-only rows. It looks up every view once when the row is created, so binding
     * needs no further lookups.
     */
    public class WordsCommentViewHolder extends RecyclerView.ViewHolder {

         private final LinearLayout llPraise;
         private final CheckBox isSelect;
         private final TextView txPraise;
         private final ImageView writingReviews;
         private final ImageView evaluate;
         private final TextView txComment;
         private final ImageView userImage;
         private final ImageView shopImage;
         private final TextView shopName;
         private final TextView nickname;
         private final TextView time;
         private final TextView shopData;
         private final TextView goldCoinNum;

        public WordsCommentViewHolder(View itemView) {
            super(itemView);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            userImage = (ImageView) itemView.findViewById(R.id.user_image);
            nickname = (TextView) itemView.findViewById(R.id.nickname);
            time = (TextView) itemView.findViewById(R.id.time);
            shopData = (TextView) itemView.findViewById(R.id.shop_data);
            llPraise = (LinearLayout) itemView.findViewById(R.id.ll_praise);
            txComment = (TextView) itemView.findViewById(R.id.tx_comment);
            goldCoinNum = (TextView) itemView.findViewById(R.id.tx_gold_coin);
            evaluate = (ImageView) itemView.findViewById(R.id.iv_evaluate);
            writingReviews = (ImageView) itemView.findViewById(R.id.iv_writing_reviews);
            txPraise = (TextView) itemView.findViewById(R.id.tx_praise);
            isSelect = (CheckBox) itemView.findViewById(R.id.is_select);
        }
    }
    /**
     * Has the same views as the text holder plus llContentImage, the container that the attached
     * pictures are added to.
     */
    public class ImageCommentViewHolder extends RecyclerView.ViewHolder {


        private final LinearLayout llPraise;
        private final CheckBox isSelect;
        private final TextView txPraise;
        private final ImageView writingReviews;
        private final ImageView evaluate;
        private final TextView txComment;
        private final ImageView userImage;
        private final ImageView shopImage;
        private final TextView shopName;
        private final TextView nickname;
        private final TextView time;
        private final TextView shopData;
        private final TextView goldCoinNum;
        private final LinearLayout llContentImage;

        public ImageCommentViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            nickname = (TextView) itemView.findViewById(R.id.nickname);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            shopData = (TextView) itemView.findViewById(R.id.shop_data);
            llPraise = (LinearLayout) itemView.findViewById(R.id.ll_praise);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            userImage = (ImageView) itemView.findViewById(R.id.user_image);
            txComment = (TextView) itemView.findViewById(R.id.tx_comment);
            evaluate = (ImageView) itemView.findViewById(R.id.iv_evaluate);
            goldCoinNum = (TextView) itemView.findViewById(R.id.tx_gold_coin);
            writingReviews = (ImageView) itemView.findViewById(R.id.iv_writing_reviews);
            llContentImage = (LinearLayout) itemView.findViewById(R.id.ll_comment_image);
            txPraise = (TextView) itemView.findViewById(R.id.tx_praise);
            isSelect = (CheckBox) itemView.findViewById(R.id.is_select);
        }
    }

    /**
     * Callbacks to the screen: imageDetail receives the whole picture list and the tapped index,
     * and clickCheckbox receives the comment id after a praise tap.
     */
    public interface ImageViewClick{
        void imageDetail(List<String> stringList, int position);

        void clickCheckbox(String id);

    }
}
