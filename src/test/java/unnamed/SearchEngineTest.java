/*
 * Runs SearchEngine.runSearch on the project data that TestSetup loads. The searches go through a
 * SearchSession whose result callback is overridden to append each hit to a list. The tests check
 * the hits in order for a tag search with a block filter and a date sort, and for a creator query,
 * and check every hit of a random search.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Searches on the shipped project database, run as SearchSession runs them. */
class SearchEngineTest {
	@TempDir
	File dir;
	private final List<String> results = new ArrayList<>();
	/**
	 * Each hit becomes its id as text. It is prefixed with "creator " where the flags mask holds 1
	 * at the same index, so a creator with id 0 is recorded as "creator 0".
	 */
	private final SearchSession session = new SearchSession() {
		@Override
		void setResults(BitMask ids, BitMask flags) {
			for (int i = 0; i < ids.size(); i++) {
				results.add((flags.get(i) == 1 ? "creator " : "") + ids.get(i));
			}
		}
	};

	@BeforeEach
	void setUp() {
		TestSetup.workIn(dir);
	}

	private void search(String text, SearchScope scope) {
		SearchEngine.runSearch(session, text, session.sizeRange, scope, session.popularityRange, session.durationRange,
				session.ratingRange, session.sortResults);
	}

	@Test
	void tagWithBlockRangeNewestFirst() {
		session.sizeRange.setValue(2);       // search the tags
		session.popularityRange.setValue(1); // a structure of less than 1000 blocks
		session.ratingRange.setValue(9);     // by the date posted, descending
		search("Medieval", SearchScope.SEARCH_ALL);
		assertEquals(List.of("2", "8", "0"), results);
	}

	@Test
	void creatorQueryListsTheCreatorsProjectsThenTheCreator() {
		search("[creator]: stone", SearchScope.SEARCH_ALL);
		assertEquals(List.of("0", "1", "2", "creator 0"), results);
	}

	@Test
	void randomPicksEveryProjectAndCreatorOnce() {
		search("[random]", SearchScope.SEARCH_ALL);
		final Set<String> expected = new TreeSet<>();
		for (int i = 0; i < 12; i++) {
			expected.add(String.valueOf(i));
		}
		for (int i = 0; i < 5; i++) {
			expected.add("creator " + i);
		}
		// The count of 17 rules out duplicates and the set comparison rules out misses, while the
		// order, being random, goes unchecked.
		assertEquals(12 + 5, results.size());
		assertEquals(expected, new TreeSet<>(results));
	}
}
