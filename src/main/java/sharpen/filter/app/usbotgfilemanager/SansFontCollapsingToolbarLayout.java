/*
 * CollapsingToolbarLayout whose setTitle(int) resolves the string resource through the view's own
 * context and passes the resulting text to setTitle.
 */
package sharpen.filter.app.usbotgfilemanager;

import android.support.design.widget.CollapsingToolbarLayout;

public class SansFontCollapsingToolbarLayout extends CollapsingToolbarLayout {
   public void setTitle(int resId) {
      this.setTitle(this.getContext().getString(resId));
   }

   protected SansFontCollapsingToolbarLayout() {
      super(null);
   }
}
