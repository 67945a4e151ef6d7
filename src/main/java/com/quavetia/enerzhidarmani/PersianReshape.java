package com.quavetia.enerzhidarmani;

import java.util.HashMap;

/**
 * Replaces each Arabic-script letter by its presentation form (isolated, final, initial or
 * medial) by whether it joins the letter before and the one after it.
 */
public class PersianReshape {

	/** letter -> its isolated form; the final, initial and medial forms follow it in order */
	private static final HashMap<Character, Character> base = new HashMap<Character, Character>();
	/** letter -> how many forms it has: 1 joins none, 2 joins only the letter before it, 4 both */
	private static final HashMap<Character, Integer> forms = new HashMap<Character, Integer>();

	static {
		// U+0621..U+064A take their forms one after another from U+FE80, in this order.
		char f = 0xFE80;
		for (char c = 0x0621; c <= 0x064A; c++) {
			// These code points have no forms in this run, so they are skipped without moving f.
			if (c > 0x063A && c < 0x0641) {
				continue;
			}
			// The listed letters join only the letter before them. Each letter's form count moves
			// f forward, so this rule must match the block order or every later letter shifts.
			int n = c == 'ء' ? 1 : "آأؤإادذرزوةى".indexOf(c) >= 0 ? 2 : 4;
			add(c, f, n);
			f += n;
		}
		add('پ', (char) 0xFB56, 4);
		add('چ', (char) 0xFB7A, 4);
		add('ژ', (char) 0xFB8A, 2);
		add('ک', (char) 0xFB8E, 4);
		add('گ', (char) 0xFB92, 4);
		add('ی', (char) 0xFBFC, 4);
	}

	private static void add(char c, char f, int n) {
		base.put(c, f);
		forms.put(c, n);
	}

	private static int forms(String s, int i) {
		if (i < 0 || i >= s.length() || !forms.containsKey(s.charAt(i))) {
			return 0;
		}
		return forms.get(s.charAt(i));
	}

	public static String reshape(String s) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			int n = forms(s, i);
			if (n == 0) {
				out.append(c);
				continue;
			}
			// A letter joins the one before it only if that letter joins both sides (4 forms).
			boolean before = n > 1 && forms(s, i - 1) == 4;
			// This is 0..3 for the next letter's place among the alef variants, or -1 if it is not
			// one.
			int alef = i + 1 < s.length() ? "آأإا".indexOf(s.charAt(i + 1)) : -1;
			if (c == 'ل' && alef >= 0) {
				// lam-alef: U+FEF5 (with madda), U+FEF7, U+FEF9, U+FEFB, each isolated then final
				out.append((char) (0xFEF5 + 2 * alef + (before ? 1 : 0)));
				// The ligature stands for both letters, so the alef is skipped.
				i++;
				continue;
			}
			// A following ء (1 form) breaks the join. A letter with 2 or 4 forms takes it.
			boolean after = n == 4 && forms(s, i + 1) > 1;
			// The offset from the isolated form is 0 isolated, 1 final, 2 initial or 3 medial. For
			// example, ب between two ب gives U+FE8F + 3 = U+FE92.
			int form = before ? (after ? 3 : 1) : (after ? 2 : 0);
			out.append((char) (base.get(c) + form));
		}
		return out.toString();
	}
}
