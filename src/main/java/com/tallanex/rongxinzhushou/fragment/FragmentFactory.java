/*
 * Creates screen fragments by integer index on first request and caches them, so later calls with
 * the same index return the same instance. The indexes fall into groups: the four home tabs and
 * the machine-application page (0 to 4), message lists (5 to 8), order lists (9 to 12) and
 * business-school sections (13 to 16).
 */
package com.tallanex.rongxinzhushou.fragment;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

public class FragmentFactory {

    /**
     * Indices 0 to 4 are hard-coded in the switch (4 is the machine-application page after the
     * four home tabs); these constants cover 5 to 16.
     */
    private static final int MSG_ACTIVE = 5;
    private static final int MSG_ORDER = 6;
    private static final int MSG_SUPER = 7;
    private static final int MSG_OS = 8;
    private static final int ORDER_ALL = 9;
    private static final int ORDER_PAY = 10;
    private static final int ORDER_DEL = 11;
    private static final int ORDER_REC = 12;
    private static final int SCHOOL_BASE = 13;
    private static final int SCHOOL_SKILL = 14;
    private static final int SCHOOL_OPERATER = 15;
    private static final int SCHOOL_WIN = 16;




    /**
     * Static, so the cache lasts as long as the class is loaded rather than the life of any one
     * activity, and every caller shares the same instances.
     */
    private static SparseArray<android.support.v4.app.Fragment> fragmentSparseArray = new SparseArray<>();


    public static Fragment createFragment(int index){
        Fragment fragment = fragmentSparseArray.get(index);
        if (fragment == null){
            // An index outside 0 to 16 matches no case and leaves fragment null.
            switch (index){
                case 0:
                    fragment = new NewHomeFragment();
                    break;
                case 1:
                    fragment = new MaterielFragment();
                    break;
                case 2:
                    fragment = new BusinessSchoolFragment();
                    break;
                case 3:
                    fragment = new PersonFragment();
                    break;
                case 4:
                    fragment = new MachineApplyFragment();
                    break;
                case MSG_ACTIVE:
                    fragment = new ActiveMerchantFragment();
                    break;
                case MSG_ORDER:
                    fragment = new OrderMessageFragment();
                    break;
                case MSG_SUPER:
                    fragment = new SuperNoticeFragment();
                    break;
                case MSG_OS:
                    fragment = new OSNoticeFragment();
                    break;
                case ORDER_ALL:
                    fragment = new OrderAllFragment();
                    break;
                case ORDER_PAY:
                    fragment = new WaitPayFragment();
                    break;
                case ORDER_DEL:
                    fragment = new WaitDeliverFragment();
                    break;
                case ORDER_REC:
                    fragment = new WaitReceiveFragment();
                    break;
                case SCHOOL_BASE:
                    fragment = new BaseKnowledgeFragment();
                    break;
                case SCHOOL_SKILL:
                    fragment = new PartnerSkillFragment();
                    break;
                case SCHOOL_OPERATER:
                    fragment = new PartnerOperateFragment();
                    break;
                case SCHOOL_WIN:
                    fragment = new WinFragment();
                    break;
            }
            // For an unknown index, null is stored and returned; later calls find null again, so
            // they run the switch again and return null.
            fragmentSparseArray.put(index,fragment);

        }
        return fragment;
    }

}
