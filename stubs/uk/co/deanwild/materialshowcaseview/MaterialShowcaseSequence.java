// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), which no registry
// serves: shows its coachmarks one after another, each once its predecessor is dismissed.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {

    private final List<MaterialShowcaseView> mQueue = new ArrayList<>();

    public MaterialShowcaseSequence(Activity activity) {
    }

    /** ShowcaseConfig holds no settings here, so each item keeps its own. */
    public void setConfig(ShowcaseConfig config) {
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView view) {
        mQueue.add(view);
        view.addShowcaseListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                showNext();
            }
        });
        return this;
    }

    public void start() {
        showNext();
    }

    /** Shows the next queued item; items already seen under their singleUse key are skipped. */
    private void showNext() {
        while (!mQueue.isEmpty()) {
            if (mQueue.remove(0).showOnce()) return;
        }
    }
}
