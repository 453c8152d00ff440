package bravoza.apps;

/**
 * A module of the larger program that this slice names only as a field type.
 */
public class frm_vis_frm {
}
