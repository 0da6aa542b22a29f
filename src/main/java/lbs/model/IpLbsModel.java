package lbs.model;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class IpLbsModel {

    public int id;

    /**
     * lbs
     */
    public String latlng;

    /**
     * The no-arg constructor leaves id at 0 and latlng null.
     */
    public IpLbsModel(){}

    public IpLbsModel(int id, String latlng) {
        this.id = id;
        this.latlng = latlng;
    }

    @Override
    public String toString() {
        // latlng is printed inside single quotes, so a null value shows as 'null'.
        return "IpLbsModel{" +
                "id=" + id +
                ", latlng='" + latlng + '\'' +
                '}';
    }
}
