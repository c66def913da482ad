/*
 * Fragment class and arguments that TabPagerAdapter instantiates lazily for one tab.
 */
package garnofen.com.dido.adapter;

import android.os.Bundle;

final class TabInfo {

    final Class<?> fragmentClass;
    final Bundle args;

    TabInfo(Class<?> fragmentClass, Bundle args) {
        this.fragmentClass = fragmentClass;
        this.args = args;
    }

}
