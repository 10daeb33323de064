// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), which no registry
// serves: shared settings for a sequence's items. It carries none here; items keep their own.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
}
