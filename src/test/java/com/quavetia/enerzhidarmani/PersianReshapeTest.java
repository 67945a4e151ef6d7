package com.quavetia.enerzhidarmani;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PersianReshapeTest {

	@Test
	public void shapesByJoiningNeighbours() {
		// initial, medial, final (د joins only the letter before it), then isolated
		assertEquals("\uFE91\uFE92\uFEAA\uFE8F", PersianReshape.reshape("ببدب"));
		// ء joins neither side
		assertEquals("\uFE8F\uFE80\uFE8F", PersianReshape.reshape("بءب"));
		// Persian letters take Presentation Forms-A: initial peh, medial keheh, final farsi yeh
		assertEquals("\uFB58\uFB91\uFBFD", PersianReshape.reshape("پکی"));
		// lam-alef, final after a joining letter and isolated alone
		assertEquals("\uFEB3\uFEFC\uFEE1 \uFEFB", PersianReshape.reshape("سلام لا"));
		// other characters stay and break the join
		assertEquals("\uFE8F1\uFE8F && ab.", PersianReshape.reshape("ب1ب && ab."));
	}
}
