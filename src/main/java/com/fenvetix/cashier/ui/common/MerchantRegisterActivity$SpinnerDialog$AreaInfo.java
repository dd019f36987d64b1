package com.fenvetix.cashier.ui.common;

import java.util.Collections;
import java.util.List;

/**
 * An area and the areas in it. A selection is a chain: the province, its one chosen city, and
 * that city's one chosen district.
 */
public class MerchantRegisterActivity$SpinnerDialog$AreaInfo {
    final String name;
    final String code;
    final List<MerchantRegisterActivity$SpinnerDialog$AreaInfo> children;

    public MerchantRegisterActivity$SpinnerDialog$AreaInfo(String name, String code,
                                                           List<MerchantRegisterActivity$SpinnerDialog$AreaInfo> children) {
        this.name = name;
        this.code = code;
        this.children = children;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /** The first area in this one, the chosen one in a selection; null when there is none. */
    public MerchantRegisterActivity$SpinnerDialog$AreaInfo getChild() {
        return children == null || children.isEmpty() ? null : children.get(0);
    }

    /** The names down the chain, for example "浙江省 杭州市 西湖区". */
    public String getInfo() {
        MerchantRegisterActivity$SpinnerDialog$AreaInfo child = getChild();
        return child == null ? name : name + " " + child.getInfo();
    }

    MerchantRegisterActivity$SpinnerDialog$AreaInfo select(MerchantRegisterActivity$SpinnerDialog$AreaInfo child) {
        return new MerchantRegisterActivity$SpinnerDialog$AreaInfo(name, code,
                Collections.singletonList(child));
    }

    @Override
    public String toString() {
        return name;
    }
}
