package unnamed;

import com.valvavia.internetbar.sdk.bean.ConnectServiceBean;
import com.valvavia.internetbar.sdk.bean.GameAreaBean;
import com.valvavia.internetbar.sdk.http.ResponseItem;

import java.util.List;

/**
 * The page that asks the internetbar SDK backend for a cloud PC and hears its answers.
 */
public interface ConnectPage {
    void onConnectInfo(ConnectServiceBean bean);

    void refreshPcStatus();

    void onGameAreas(ResponseItem<List<GameAreaBean>> response);
}
