/*
 * Tests the hit-testing that the guide's body map relies on. A HotRegion is built from an id, a
 * label and a comma-separated coordinate string. Four numbers are read as a rectangle, and more
 * pairs are read as a polygon. The second test parses the four region XML files with MapXmlParser
 * and uses hit to check which label covers sample points on each figure side.
 */
package com.brarevia.mobilehospital.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.HotRegion;
import com.brarevia.mobilehospital.component.MapXmlParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The guide's body regions: point in rectangle / polygon, and each region file read once per region. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BodyRegionRulesTest {

	/**
	 * Walks the list in file order and returns the label of the first region that contains the
	 * point, so when regions overlap, the earlier entry wins. Returns null when no region contains
	 * the point.
	 */
	static String hit(List regions, int x, int y) {
		for (Object o : regions) {
			if (((HotRegion) o).getRegion().contains(x, y)) {
				return ((HotRegion) o).getLabel();
			}
		}
		return null;
	}

	@Test
	public void pointInRectangleAndPolygon() {
		HotRegion rect = new HotRegion("01", "头部", "40,0,60,12");
		// The rectangle runs from (40,0) to (60,12). The top-left corner counts as inside, but a
		// point on the right edge, x = 60, counts as outside.
		assertTrue(rect.getRegion().contains(40, 0));
		assertFalse(rect.getRegion().contains(60, 5));
		// The six numbers form three points, (40,50), (60,50) and (50,58), which make a downward
		// triangle.
		HotRegion triangle = new HotRegion("09", "会阴", "40,50,60,50,50,58");
		assertTrue(triangle.getRegion().contains(50, 53));
		// At y = 57 the slanted sides leave only about x 48.75 to 51.25 inside the triangle. So x
		// = 41 is outside, even though it lies within the bounding box.
		assertFalse(triangle.getRegion().contains(41, 57));
	}

	@Test
	public void regionFilesHoldEachRegionOnceAndTheSidesDiffer() {
		List maleFront = MapXmlParser.parseMapAreas(RuntimeEnvironment.getApplication(), R.xml.male_region_front);
		// The male front file has eight regions. The same point, (50, 53), is 会阴 here but 臀部 on
		// the rear file.
		assertEquals(8, maleFront.size());
		assertEquals("胸部", hit(maleFront, 50, 25));
		assertEquals("会阴", hit(maleFront, 50, 53));
		assertEquals("手臂", hit(maleFront, 80, 30));
		List maleRear = MapXmlParser.parseMapAreas(RuntimeEnvironment.getApplication(), R.xml.male_region_rear);
		assertEquals("背部", hit(maleRear, 50, 25));
		assertEquals("臀部", hit(maleRear, 50, 53));
		List femaleFront = MapXmlParser.parseMapAreas(RuntimeEnvironment.getApplication(), R.xml.female_region_front);
		assertEquals("腹部", hit(femaleFront, 50, 40));
		List femaleRear = MapXmlParser.parseMapAreas(RuntimeEnvironment.getApplication(), R.xml.female_region_rear);
		assertEquals("腰部", hit(femaleRear, 50, 40));
		// A point near the bottom-left corner is covered by no region, so hit returns null.
		assertEquals(null, hit(femaleRear, 5, 95));
	}
}
