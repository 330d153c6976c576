/*
 * Fragment subclass with no members of its own; it inherits all Fragment behaviour.
 */
package com.telnetia.animalringtone;

import androidx.fragment.app.Fragment;

public class PageFragment extends Fragment {

}
