/*
 * Checks StoreRepository's queue, store, unstore and clearing rules, reading each outcome back as
 * a "status/store" text through a separate StoreDatabase. Each step depends on the rows that the
 * steps before it left, so reordering the calls changes what the later assertions test.
 */
package com.calbedor.etour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calbedor.etour.module.entity.StoreEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StoreDatabase;
import unnamed.StoreRepository;

/** The favourite and history rules of StoreRepository. */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {
	private final StoreRepository repo = new StoreRepository(RuntimeEnvironment.getApplication());

	private static StoreEntity e(String id, int store, int status) {
		StoreEntity en = new StoreEntity(id, "n" + id, "http://x/" + id, store, 1);
		en.setStatus(status);
		return en;
	}

	/** The row with this guid as "status/isStore", or null when there is none. */
	private static String row(String id) {
		// A null list from queryByColumn means no row has this guid; otherwise only the first
		// match is read.
		List l = new StoreDatabase(RuntimeEnvironment.getApplication()).queryByColumn("guid", id);
		if (l == null) return null;
		StoreEntity en = (StoreEntity) l.get(0);
		return en.getStatus() + "/" + en.getStore();
	}

	@Test
	public void queueingAndStoring() {
		assertTrue(repo.queueEntity(e("a", 0, 0)) > 0);
		assertEquals("0/0", row("a"));
		// Queueing a guid that already has a row inserts nothing and returns 0. Storing afterwards
		// sets that same row's store flag from 0 to 1 rather than adding a second row.
		assertEquals(0, repo.queueEntity(e("a", 0, 0)));
		assertEquals(0, repo.isStored("a"));
		assertTrue(repo.addToStore(e("a", 0, 0)) > 0);
		assertEquals("0/1", row("a"));
		assertEquals(1, repo.isStored("a"));
		assertEquals(0, repo.addToStore(e("a", 0, 0)));
		assertTrue(repo.addToStore(e("b", 0, 0)) > 0);
		assertEquals("0/1", row("b"));
		// updateStatus: a stored entry is submitted, an unstored one deleted
		assertEquals(1, repo.updateStatus(e("b", 1, 0)));
		assertEquals("1/1", row("b"));
		// Queueing a stored row again sets its status back to 0 but keeps it stored, so "1/1"
		// becomes "0/1".
		assertTrue(repo.queueEntity(e("b", 0, 0)) > 0);
		assertEquals("0/1", row("b"));
		repo.queueEntity(e("c", 0, 0));
		assertEquals(1, repo.updateStatus(e("c", 0, 0)));
		assertNull(row("c"));
		assertEquals(0, repo.isStored("c"));
	}

	@Test
	public void unstoringRemovingAndClearing() {
		repo.addToStore(e("sub", 0, 1));
		repo.addToStore(e("pend", 0, 0));
		// unstore deletes the row with status 1, but for the pending row it only clears the store
		// flag, leaving "pend" as "0/0".
		assertEquals(1, repo.unstore(e("sub", 1, 1)));
		assertNull(row("sub"));
		assertEquals(1, repo.unstore(e("pend", 1, 0)));
		assertEquals("0/0", row("pend"));

		repo.addToStore(e("sub", 0, 1));
		repo.addToStore(e("pend", 0, 0));
		// removeStored deletes only the stored row with status 1 and returns 1 for it. Once
		// nothing stored is left, getStoredEntities gives null rather than an empty list.
		assertEquals(1, repo.removeStored());
		assertNull(row("sub"));
		assertEquals("0/0", row("pend"));
		assertNull(repo.getStoredEntities());

		repo.addToStore(e("fav", 0, 0));
		// clearPending deletes the unstored pending row, but it sets the stored pending row to
		// status 1 instead of deleting it, so "fav" goes from "0/1" to "1/1".
		assertEquals(1, repo.clearPending());
		assertNull(row("pend"));
		assertEquals("1/1", row("fav"));
		assertNull(repo.getPendingEntities());
	}
}
