package com.pelrirex.ihaicang.ui.module.life;

import rx.functions.Action1;

/**
 * RxJava callback that passes each emitted item to the accessor on the GroupBuyActivity$2 owner.
 */
final class GroupBuyResultAction implements Action1 {
    private final GroupBuyActivity$2 owner;

    private GroupBuyResultAction(GroupBuyActivity$2 owner) {
        this.owner = owner;
    }

    public static Action1 create(GroupBuyActivity$2 owner) {
        return new GroupBuyResultAction(owner);
    }

    @Override
    public void call(Object obj) {
        GroupBuyActivity$2.access$3800(owner, obj);
    }
}
