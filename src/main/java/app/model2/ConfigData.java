/*
 * Mutable holder for one configuration entry: label, flags, name, address, title and two untyped
 * values, with no behavior of its own.
 */
package app.model2;

public final class ConfigData {
    /**
     * 配置标签
     */
    public String label;
    /**
     * 是否有效
     */
    public boolean enabled;
    public boolean hidden;
    public Object extra;
    public Object payload;
    /**
     * 配置名称
     */
    public String name;
    /**
     * 配置的地址
     */
    public String url;
    /**
     * 标题
     */
    public String title;
}
