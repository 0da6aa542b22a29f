/*
 * Gives NamedEntry a field-backed implementation holding a name, value, category and description,
 * with a getter and setter for each. Only the name is checked: the constructor and setName reject
 * null with IllegalArgumentException, while value, category and description may be null.
 */
package app.transport.model;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public abstract class BaseNamedEntry extends NamedEntry {
    /**
     * Public, so direct assignment bypasses the null check that the constructor and setName apply.
     */
    public String name;
    public String value;
    public String category;
    public String description;

    public BaseNamedEntry(String name, String value, String category, String description) {
        if (name == null) {
            throw new IllegalArgumentException("Name must not be null");
        }
        this.name = name;
        this.value = value;
        this.category = category;
        this.description = description;
    }

    public void setName(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Name must not be null");
        }
        this.name = name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getCategory() {
        return this.category;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
