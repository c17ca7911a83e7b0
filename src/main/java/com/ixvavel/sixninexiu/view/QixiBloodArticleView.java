/*
 * A text view that shows an article's title and content on two lines and hides itself when handed
 * null; bind keeps the activity, room id and anchor view it is given.
 */
package com.ixvavel.sixninexiu.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.QiXiBloodArticleBean;
import com.ixvavel.sixninexiu.common.util.BaseAnchorView;

/** The Qixi "blood article" notice of a room: its title and text as the room's messages bring them. */
public class QixiBloodArticleView extends androidx.appcompat.widget.AppCompatTextView {
    private Activity activity;
    private String roomId;
    private BaseAnchorView anchorView;

    public QixiBloodArticleView(Context context) {
        super(context);
    }

    public QixiBloodArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Activity activity, String roomId, BaseAnchorView anchorView) {
        this.activity = activity;
        this.roomId = roomId;
        this.anchorView = anchorView;
    }

    /**
     * Null hides the view. Otherwise the text is replaced and the view made visible, so an article
     * arriving after a null shows again.
     */
    public void showArticle(QiXiBloodArticleBean article) {
        if (article == null) {
            setVisibility(GONE);
            return;
        }
        // Title and content are joined by a newline. A null from either getter appears as "null",
        // as Java string concatenation does.
        setText(article.getTitle() + "\n" + article.getContent());
        setVisibility(VISIBLE);
    }
}
