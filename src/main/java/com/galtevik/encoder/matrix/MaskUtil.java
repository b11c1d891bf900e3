package com.galtevik.encoder.matrix;

final class MaskUtil {
  /**
   * Sums the run penalties of the rows and of the columns.
   */
  static int calculateMaskPenalty(ByteMatrix matrix) {
	  return calculateRunPenalty(matrix, true) + calculateRunPenalty(matrix, false);
  }

  /**
   * Scans each row (horizontal) or each column for runs of equal values. Only runs of five or more
   * add to the penalty.
   */
  private static int calculateRunPenalty(ByteMatrix matrix, boolean horizontal) {
    // orientation corresponds to whether we iterate over rows or cols in the first outer loop
    int numRuns = horizontal ? matrix.getHeight() : matrix.getWidth();
    int numValuesPerRun = horizontal ? matrix.getWidth() : matrix.getHeight();
    final byte[][] array = matrix.getArray();
    int penalty = 0;
    for (int rc = 0; rc < numRuns; rc++) {
      // -1 matches no 0 or 1 module, so the first value of each line always opens a new run.
      byte runValue = -1;
      int runLength = 0;
      for (int vr = 0; vr < numValuesPerRun; vr++) {
        byte curValue = horizontal ? array[rc][vr] : array[vr][rc];
        if (curValue == runValue) {
          runLength++;
        } else {
          // a run of five or more equal modules costs 3 plus one per extra module
          if (runLength >= 5) {
            // Example: a run of 7 costs 7 - 5 + 3 = 5.
            penalty += runLength - 5 + 3;
          }
          runValue = curValue;
          runLength = 1;
        }
      }
      // The last run of each line ends with the loop, so it is scored here.
      if (runLength >= 5) {
        penalty += runLength - 5 + 3;
      }
    }
    return penalty;
  }

  /**
   * Returns the mask bit of the given mask pattern at (x, y).
   */
  static boolean getMaskBit(int maskPattern, int x, int y) {
    int intermediate;
    int temp;
    // Each mask 0 to 7 sets the bit where its formula gives zero; any other pattern throws.
    switch (maskPattern) {
      case 0:
        intermediate = (y + x) & 0x1;
        break;
      case 1:
        intermediate = y & 0x1;
        break;
      case 2:
        intermediate = x % 3;
        break;
      case 3:
        intermediate = (y + x) % 3;
        break;
      case 4:
        // Example: y=3, x=4 gives (1 + 1) & 1 = 0, so the bit is set.
        intermediate = ((y >>> 1) + (x / 3)) & 0x1;
        break;
      case 5:
        temp = y * x;
        // Zero only when y*x is even and divisible by 3. For example, x=2, y=3 gives 6 and sets
        // the bit.
        intermediate = (temp & 0x1) + (temp % 3);
        break;
      case 6:
        temp = y * x;
        intermediate = (((temp & 0x1) + (temp % 3)) & 0x1);
        break;
      case 7:
        temp = y * x;
        intermediate = (((temp % 3) + ((y + x) & 0x1)) & 0x1);
        break;
      default:
        throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
    }
    return intermediate == 0;
  }

  /** Finds repetitive blocks of 2x2 modules and returns the penalty. */
  static int calculateBlockPenalty(ByteMatrix matrix) {
    final byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int penalty = 0;
    // Stops one short in each direction so the 2x2 window stays inside the matrix. Overlapping
    // uniform windows each count, and each costs 3.
    for (int y = 0; y < height - 1; y++) {
      for (int x = 0; x < width - 1; x++) {
        byte value = array[y][x];
        if (value == array[y][x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
          penalty++;
        }
      }
    }
    return penalty * 3;
  }

	/**
	 * Applies the finder pattern part of the mask penalty rule.
	 *
	 * @param matrix the input QR Code matrix
	 * @return the number of penalty points
	 */
	static int calculateFinderPenalty(final ByteMatrix matrix) {
		int penalty = 0;
		byte[][] bits = matrix.getArray();
		// h holds the width and w the height; x runs along h and y along w, matching bits[y][x].
		int h = matrix.getWidth();
		int w = matrix.getHeight();
		for (int y = 0; y < w; y++) {
			for (int x = 0; x < h; x++) {
				// Matches 1011101 starting at x, with four 0 modules after it or before it; each
				// hit costs 40. Every bounds check comes before its reads, so no index leaves the
				// row.
				if (x + 6 < h && bits[y][x] == 1 && bits[y][x + 1] == 0 && bits[y][x + 2] == 1 && bits[y][x + 3] == 1
						&& bits[y][x + 4] == 1 && bits[y][x + 5] == 0 && bits[y][x + 6] == 1
						&& ((x + 10 < h && bits[y][x + 7] == 0 && bits[y][x + 8] == 0 && bits[y][x + 9] == 0
								&& bits[y][x + 10] == 0)
								|| (x - 4 >= 0 && bits[y][x - 1] == 0 && bits[y][x - 2] == 0 && bits[y][x - 3] == 0
										&& bits[y][x - 4] == 0))) {
					penalty += 40;
				}
				// The same pattern checked down column x.
				if (y + 6 < w && bits[y][x] == 1 && bits[y + 1][x] == 0 && bits[y + 2][x] == 1 && bits[y + 3][x] == 1
						&& bits[y + 4][x] == 1 && bits[y + 5][x] == 0 && bits[y + 6][x] == 1
						&& ((y + 10 < w && bits[y + 7][x] == 0 && bits[y + 8][x] == 0 && bits[y + 9][x] == 0
								&& bits[y + 10][x] == 0)
								|| (y - 4 >= 0 && bits[y - 1][x] == 0 && bits[y - 2][x] == 0 && bits[y - 3][x] == 0
										&& bits[y - 4][x] == 0))) {
					penalty += 40;
				}
			}
		}

		return penalty;
	}
	
	/**
	 * Applies the balance part of the mask penalty rule.
	 * 
	 * @param matrix the input QR Code matrix
	 * @return the number of penalty points
	 */
	static int calculateBalancePenalty(ByteMatrix matrix) {
		int penalty = 0;
		byte[][] bits = matrix.getArray();
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		
		int sum = 0;
		for (int y = 0; y < height; y++) {
			byte[] bitsOfY = bits[y];
			for (int x = 0; x < width; x++) {
				if (bitsOfY[x] == 1) {
					sum++;
				}
			}
		}
		
		// Share of modules equal to 1. An empty matrix gives 0/0 = NaN, which the int cast below
		// turns into 0.
		double percentOfBlacks = ((double)sum) / (matrix.getHeight() * matrix.getWidth());
		
		// Each full 5% step away from one half costs 10. For example, a share of 0.57 gives
		// (int)(0.07 * 20) = 1, so 10 points.
		penalty = (int) (Math.abs(percentOfBlacks - 0.5) * 20.0) * 10;
		
		  return penalty;
	}

}
