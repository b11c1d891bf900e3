package com.galtevik.encoder.matrix;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MaskUtilTest {

	@Test
	public void runsOfFiveCostThreeWhereverTheyEnd() {
		// One row: five dark modules, one light, then five dark that close the row.
		ByteMatrix matrix = new ByteMatrix(11, 1);
		matrix.clear((byte) 1);
		matrix.setByte(5, 0, 0);
		// Each run of five costs 3, including the run that ends at the row's edge.
		assertEquals(3 + 3, MaskUtil.calculateMaskPenalty(matrix));
	}
}
