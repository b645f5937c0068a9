/*
 * Holds package-visible string constants built once during class loading. Some are decoded from an
 * int array by XOR with a repeating key, and the rest come from StringDecoder. Field initializers
 * and the static block run in textual order. Every encoded array and the key must therefore be
 * declared above the initializer that reads them. The blank final strings get their values only in
 * the static block at the end.
 */
package com.aspose.tasks;

final class StringTable2 {
  // XORs each value with the repeating key and turns the result into a string
  private static String decode(int[] array) {
    byte[] bytes = new byte[array.length];
    for (int i = 0; i < array.length; i++) {
      // The cast keeps only the low eight bits of the XOR.
      bytes[i] = (byte) (array[i] ^ xor_key[i % 100]);
    }
    // Bytes become characters through the platform default charset, so non-ASCII results can
    // differ between machines.
    return new String(bytes);
  }

  private static final int[] encoded_r = {};
  private static final int[] encoded_s = {};
  private static final int[] encoded_t = {};
  private static final int[] encoded_u = {};
  private static final int[] encoded_v = {};
  private static final int[] encoded_w = {};
  private static final int[] encoded_x = {};
  /**
   * This is a blank final, so Java requires it to be assigned exactly once, which happens in the
   * static block below.
   */
  static final String text_la;
  private static final int[] encoded_y = {};
  private static final int[] encoded_z = {};
  private static final int[] encoded_aa = {};
  private static final int[] encoded_ab = {};
  private static final int[] encoded_ac = {};
  private static final int[] encoded_ad = {};
  private static final int[] encoded_ae = {};
  private static final int[] encoded_af = {};
  private static final int[] encoded_ag = {};
  private static final int[] encoded_ah = {};
  private static final int[] encoded_ai = {};
  private static final int[] encoded_aj = {};
  private static final int[] encoded_ak = {};
  private static final int[] encoded_al = {};
  private static final int[] encoded_am = {};
  private static final int[] encoded_an = {};
  private static final int[] encoded_ao = {};
  private static final int[] encoded_ap = {};
  private static final int[] encoded_aq = {};
  private static final int[] encoded_ar = {};
  private static final int[] encoded_as = {};
  private static final int[] encoded_at = {};
  private static final int[] encoded_au = {};
  private static final int[] encoded_av = {};
  private static final int[] encoded_aw = {};
  private static final int[] encoded_ax = {};
  private static final int[] encoded_ay = {};
  /**
   * The key must stay above the first decode initializer, because a static field read before its
   * own initializer is still null and throws once a non-empty array is decoded.
   */
  private static final int[] xor_key = {};
  static final String text_lb = decode(encoded_r);
  static final String text_lc = decode(encoded_s);
  static final String text_ld;
  static final String text_le;
  static final String text_lf;
  static final String text_lg;
  static final String text_lh;
  static final String text_li;
  static final String text_lj = decode(encoded_t);
  static final String text_lk = decode(encoded_aw);
  static final String text_ll = decode(encoded_v);
  static final String text_lm = decode(encoded_u);
  static final String text_ln = decode(encoded_w);
  static final String text_lo = decode(encoded_x);
  static final String text_lp = decode(encoded_y);
  static final String text_lq = decode(encoded_z);
  static final String text_lr = decode(encoded_aa);
  static final String text_ls = decode(encoded_ab);
  static final String text_lt = decode(encoded_ac);
  static final String text_lu = decode(encoded_ad);
  static final String text_lv;
  static final String text_lw = decode(encoded_ae);
  static final String text_lx = decode(encoded_af);
  static final String text_ly = decode(encoded_ag);
  static final String text_lz = decode(encoded_ah);
  static final String text_a = decode(encoded_ai);
  static final String text_b = decode(encoded_aj);
  static final String text_c = decode(encoded_al);
  static final String text_d = decode(encoded_ak);
  static final String text_e = decode(encoded_am);
  static final String text_f = decode(encoded_an);
  static final String text_g = decode(encoded_ao);
  static final String text_h = decode(encoded_ap);
  static final String text_i = decode(encoded_aq);
  static final String text_j = decode(encoded_as);
  static final String text_k = decode(encoded_at);
  static final String text_l = decode(encoded_au);
  static final String text_m = decode(encoded_av);
  static final String text_n = decode(encoded_ax);
  static final String text_o = decode(encoded_ay);
  /**
   * Declared just above the constant that decodes it, so it is initialized before use.
   */
  private static final int[] encoded_aA = {};
  static final String text_p = decode(encoded_aA);
  private static final int[] encoded_aB = {};
  static final String text_q = decode(encoded_aB);

  static {
    // This block runs after every field initializer above it and fills the remaining blank finals
    // through StringDecoder.
    text_la = StringDecoder.decode(new byte[] {});
    text_ld = StringDecoder.decode(new byte[] {});
    text_le = StringDecoder.decode(new byte[] {});
    text_lf = StringDecoder.decode(new byte[] {});
    text_lg = StringDecoder.decode(new byte[] {});
    text_lh = StringDecoder.decode(new byte[] {});
    text_li = StringDecoder.decode(new byte[] {});
    text_lv = StringDecoder.decode(new byte[] {});
  }
}
