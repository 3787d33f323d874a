/*
 * Empty deprecated subclass of BaseFragment that adds no behaviour.
 */
package com.pelrirex.ihaicang.ui.module;

@Deprecated
public abstract class BaseTitleFragment extends BaseFragment {
}
