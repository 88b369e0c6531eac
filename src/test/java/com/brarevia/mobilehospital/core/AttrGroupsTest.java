package com.brarevia.mobilehospital.core;

import static org.junit.Assert.assertArrayEquals;

import com.brarevia.mobilehospital.AttrGroups;
import com.brarevia.mobilehospital.R;

import org.junit.Test;

/** FlowLayout reads its attributes through AttrGroups, whose ids must be the generated R.attr ids. */
public class AttrGroupsTest {

	@Test
	public void flowLayoutGroupsAreTheGeneratedAttrIds() {
		assertArrayEquals(new int[] { R.attr.hSpacing, R.attr.vSpacing, R.attr.orientation, R.attr.debugDraw },
				AttrGroups.FlowLayout);
		assertArrayEquals(new int[] { R.attr.newLine, R.attr.rightSpacing, R.attr.bottomSpacing },
				AttrGroups.FlowLayout_Layout);
	}
}
