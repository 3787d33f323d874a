/*
 * Builds a fresh StateConfig with one message per state code for the given LoadingState. The
 * SEARCH and IHAICANG tables pair a string with an image and include a -1 fallback; the DEFAULT
 * table pairs a string with a text colour and has no fallback; WEB_GREY_BACKGROUND gets an empty
 * table. backgroundRes is not set here, so it stays 0.
 */
package com.pelrirex.ihaicang.ui.loading;

import com.pelrirex.ihaicang.R;

import java.util.HashMap;

public class StateConfigFactory {
    public static StateConfig createConfig(LoadingState state) {
        StateConfig config = new StateConfig();

        // 这里进行资源的加入
        config.entries = new HashMap<>();
        switch (state) {
            case SEARCH:
                addSearchEntries(config);
                break;
            case IHAICANG:
                addIhaicangEntries(config);
                break;
            case DEFAULT:
                addDefaultEntries(config);
                break;
            // WEB_GREY_BACKGROUND ends here, so getEntry returns null for every code and
            // StatefulLoadingPage.showState leaves the view unchanged.
            default:
                break;
        }
        return config;
    }

    /**
     * Image and message entries for showError; codes 65793 to 65796, 1004 and -1 map to the same
     * resources as in the SEARCH table, except for the 1004 text.
     */
    private static void addIhaicangEntries(StateConfig config) {
        StateMessage serverError = new StateMessage();
        serverError.setMessageRes(R.string.system_is_busy);
        serverError.setImageRes(R.drawable.ic_system_is_busy);
        config.withEntry(65795, serverError);

        StateMessage parseError = new StateMessage();
        parseError.setMessageRes(R.string.ungeliable);
        parseError.setImageRes(R.drawable.ic_no_network);
        config.withEntry(65796, parseError);

        StateMessage noNetwork = new StateMessage();
        noNetwork.setMessageRes(R.string.net_ungeliable);
        noNetwork.setImageRes(R.drawable.ic_no_network);
        // 65793 is the code showError turns into the sliding banner, so this message and image are
        // not displayed for it.
        config.withEntry(65793, noNetwork);

        StateMessage tokenError = new StateMessage();
        tokenError.setMessageRes(R.string.ungeliable);
        tokenError.setImageRes(R.drawable.ic_no_network);
        config.withEntry(65794, tokenError);

        StateMessage empty = new StateMessage();
        empty.setMessageRes(R.string.empty_string_default);
        empty.setImageRes(R.drawable.ic_no_result);
        // 1004 is also the code showEmpty applies, and showError hides the refresh button for it.
        config.withEntry(1004, empty);

        StateMessage def = new StateMessage();
        def.setMessageRes(R.string.system_is_busy);
        def.setImageRes(R.drawable.ic_system_is_busy);
        // -1 also serves every code without an entry of its own.
        config.withEntry(-1, def);
    }

    private static void addSearchEntries(StateConfig config) {
        StateMessage serverError = new StateMessage();
        serverError.setMessageRes(R.string.system_is_busy);
        serverError.setImageRes(R.drawable.ic_system_is_busy);
        config.withEntry(65795, serverError);

        StateMessage parseError = new StateMessage();
        parseError.setMessageRes(R.string.ungeliable);
        parseError.setImageRes(R.drawable.ic_no_network);
        config.withEntry(65796, parseError);

        StateMessage noNetwork = new StateMessage();
        noNetwork.setMessageRes(R.string.net_ungeliable);
        noNetwork.setImageRes(R.drawable.ic_no_network);
        config.withEntry(65793, noNetwork);

        StateMessage tokenError = new StateMessage();
        tokenError.setMessageRes(R.string.ungeliable);
        tokenError.setImageRes(R.drawable.ic_no_network);
        config.withEntry(65794, tokenError);

        StateMessage empty = new StateMessage();
        empty.setMessageRes(R.string.empty_search);
        empty.setImageRes(R.drawable.ic_no_result);
        config.withEntry(1004, empty);

        StateMessage def = new StateMessage();
        def.setMessageRes(R.string.system_is_busy);
        def.setImageRes(R.drawable.ic_system_is_busy);
        // Example: code 500 has no entry, so getEntry falls back to this -1 message and showError
        // shows it with the refresh button.
        config.withEntry(-1, def);
    }

    /**
     * Text-only entries for showMessageColor, each with a colour resource and no image.
     */
    private static void addDefaultEntries(StateConfig config) {
        StateMessage serverError = new StateMessage();
        serverError.setMessageRes(R.string.server_error);
        serverError.setColorRes(R.color.main_black_color);
        config.withEntry(65795, serverError);

        StateMessage parseError = new StateMessage();
        parseError.setMessageRes(R.string.gson_parse_error);
        parseError.setColorRes(R.color.main_black_color);
        config.withEntry(65796, parseError);

        StateMessage noNetwork = new StateMessage();
        noNetwork.setMessageRes(R.string.no_network);
        noNetwork.setColorRes(R.color.main_black_color);
        config.withEntry(65793, noNetwork);

        StateMessage tokenError = new StateMessage();
        tokenError.setMessageRes(R.string.token_error);
        tokenError.setColorRes(R.color.main_black_color);
        config.withEntry(65794, tokenError);

        StateMessage empty = new StateMessage();
        empty.setMessageRes(R.string.empty_string_default);
        empty.setColorRes(R.color.main_black_color);
        // No -1 entry is added, so in the DEFAULT state any code other than these five gets null
        // from getEntry and is not shown.
        config.withEntry(1004, empty);
    }

}
