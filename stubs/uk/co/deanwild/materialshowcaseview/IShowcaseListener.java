// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), which no registry
// serves: told when a coachmark shows and when it is dismissed.
package uk.co.deanwild.materialshowcaseview;

public interface IShowcaseListener {

    void onShowcaseDisplayed(MaterialShowcaseView showcaseView);

    void onShowcaseDismissed(MaterialShowcaseView showcaseView);
}
