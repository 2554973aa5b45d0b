/*
 * Checks that OrderComparator sorts verticals by order in ascending order: orders 5, 2 and 9 come
 * out as 2, 5 and 9.
 */
package com.ixvelia.magplus.comparator;

import static org.junit.Assert.assertEquals;

import com.ixvelia.magplus.model.Issue;
import com.ixvelia.magplus.model.SortableItem;

import java.util.Collections;
import java.util.Vector;

import org.junit.Test;

public class OrderComparatorTest {

	@Test
	public void sortsVerticalsInAscendingOrder() {
		Vector verticals = new Vector();
		int[] orders = { 5, 2, 9 };
		for (int i = 0; i < orders.length; i++) {
			// Only order is set, so every other field keeps its default.
			SortableItem vertical = new SortableItem(new Issue());
			vertical.setOrder(orders[i]);
			verticals.add(vertical);
		}

		Collections.sort(verticals, new OrderComparator());

		assertEquals(2, ((SortableItem) verticals.get(0)).getOrder());
		assertEquals(5, ((SortableItem) verticals.get(1)).getOrder());
		assertEquals(9, ((SortableItem) verticals.get(2)).getOrder());
	}
}
