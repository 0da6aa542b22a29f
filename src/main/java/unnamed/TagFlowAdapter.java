package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valvavia.iyoucloud.bean.GameItemBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/** The game tags of a flow layout: one text view with each tag's name. */
public class TagFlowAdapter extends TagAdapter<GameItemBean> {

    private final Context context;

    public TagFlowAdapter(Context context, List<GameItemBean> items) {
        super(items);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, GameItemBean item) {
        TextView view = new TextView(context);
        view.setText(item.getName());
        int pad = DisplayUtils.dp2px(6);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        return view;
    }
}
