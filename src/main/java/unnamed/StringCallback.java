package unnamed;

import com.google.gson.Gson;
import com.wj.android.http.GsonCallback;

/**
 * An HTTP callback that takes the answer's body as it is.
 */
public abstract class StringCallback extends GsonCallback<String> {
    public StringCallback() {
        super(null);
    }

    @Override
    public String convertResponse(String response) {
        // Quoted, so that the Gson parse of the base class gives the body back unchanged.
        return new Gson().toJson(response);
    }
}
