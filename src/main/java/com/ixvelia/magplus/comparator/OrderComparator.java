package com.ixvelia.magplus.comparator;

import com.ixvelia.magplus.model.SortableItem;

import java.util.Comparator;

/**
 * Comparator used to sort a list of SortableItems by their order.
 */
public final class OrderComparator implements Comparator {

	/** Constructor. */
	public OrderComparator() {
	}

	/**
	 * Compares two items implementing the SortableItem interface based on order.
	 * 
	 * @param first
	 *            first item to compare
	 * @param second
	 *            second item to compare
	 * @return negative if first is less than second, zero if first is equal to second, positive if
	 *         first is greater than second
	 */
	@Override
	public int compare(Object first, Object second) {
		// Both arguments must implement SortableItem, otherwise the cast throws
		// ClassCastException.
		SortableItem firstItem = (SortableItem) first;
		SortableItem secondItem = (SortableItem) second;
		// Sorts ascending by order: order 2 against order 5 gives -3, so order 2 comes first.
		return firstItem.getOrder() - secondItem.getOrder();
	}
}
