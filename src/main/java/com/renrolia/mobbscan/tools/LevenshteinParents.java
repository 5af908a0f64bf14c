/*
 * Chooses the best pair of parent names from several candidate readings, where each pair holds two
 * LevenshteinResult entries plus an input string. getParents walks the list once and skips any
 * pair with a null parent. Among the rest it keeps the pair with the smallest combined distance
 * below 100, breaking ties by the smaller combined ranking, and counts how often each result
 * string appears in each slot. When the winner is not exact and the list has more than two
 * entries, a slot's result is replaced by a value held by a strict majority of entries. The winner
 * is returned as "parent1 / parent2", or null when no pair had both parents.
 */
package com.renrolia.mobbscan.tools;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class LevenshteinParents implements Serializable {
    private String inputParent;
    private LevenshteinResult parent1;
    private LevenshteinResult parent2;

    public String getInputParent() {
        return inputParent;
    }

    public void setInputParent(String inputParent) {
        this.inputParent = inputParent;
    }

    public LevenshteinResult getParent1() {
        return parent1;
    }

    public void setParent1(LevenshteinResult parent1) {
        this.parent1 = parent1;
    }

    public LevenshteinResult getParent2() {
        return parent2;
    }

    public void setParent2(LevenshteinResult parent2) {
        this.parent2 = parent2;
    }

    /**************************************************************************************************
     *
     *  FIND BEST PARENTS (ninguno, parent1 o parent2)
     *
     **************************************************************************************************/

    public static String getParents(List<LevenshteinParents> lsParents) {
        // Best complete pair found so far; it stays null when no entry has both parents, and then
        // the method returns null.
        LevenshteinParents auxParents = null;

        // Vote counts per result string, one map per parent slot; a pair is counted here even when
        // it loses the distance comparison below.
        HashMap<String, Integer> mapParent1 = new HashMap<>();
        HashMap<String, Integer> mapParent2 = new HashMap<>();

        // Starting values for the best pair: the first complete pair whose distance sum is below
        // 100 replaces both of them.
        int auxSumRankings = -1;
        int auxSumDistances = 100;
        String auxP1 = null;
        String auxP2 = null;
        int auxSumDist;
        int auxParentSumRankings;

        for(LevenshteinParents parents : lsParents) {

            // Si alguno de los padres es null, se ignora esta pareja.
            if (parents.getParent1() == null || parents.getParent2() == null) {
                continue;
            } else {

                auxP1 = parents.getParent1().getResult();
                auxSumDist = parents.getParent1().getDistance();
                auxP2 = parents.getParent2().getResult();
                auxSumDist += parents.getParent2().getDistance();

                mapParent1.put(auxP1,mapParent1.get(auxP1) != null ? mapParent1.get(auxP1)+1 : 1);
                mapParent2.put(auxP2,mapParent2.get(auxP2) != null ? mapParent2.get(auxP2)+1 : 1);

                // Si nos encontramos con una distancia menor a la anterior, perfecto, cambio de parent.
                // Si nos encontramos con una distancia ya existente (hay dos padres con misma distancia), priorizará por ranking.
                // Si es cotra, no hago nada.
                if(auxSumDist == auxSumDistances)
                {
                    // Si ya era menor, sigo.
                    if ((auxParentSumRankings=(parents.getParent1().getRanking() + parents.getParent2().getRanking())) < auxSumRankings) {
                        // On a tie in distance, the lower ranking sum wins: pairs with distances
                        // 1+1 and 0+2 both sum to 2, and ranking sums of 3 then 1 make the second
                        // pair the best.
                        auxSumRankings = auxParentSumRankings;
                    } else {
                        continue;
                    }
                }
                else if(auxSumDist < auxSumDistances)
                {
                    // A strictly smaller distance sum always wins, whatever its ranking, and
                    // resets the ranking sum used for later ties.
                    auxSumRankings = parents.getParent1().getRanking() + parents.getParent2().getRanking();
                    auxSumDistances = auxSumDist;
                }
                else
                {
                    // Si la distancia es mayor, esperamos al siguiente parent.
                    continue;
                }

                // Best parent (de momento).
                auxParents = parents;
            }
        }

        // The majority vote runs only when the best pair is not exact (sum at least 1) and the
        // list has more than two entries; the size includes pairs skipped for null parents.
        if(auxSumDistances >= 1 && lsParents.size() > 2)
        {
            Integer auxMaxValParent1=0, auxMaxValParent2=0;
            // HashMap iteration order is unspecified, so among results with equal top counts, the
            // one met first wins.
            for (String key: mapParent1.keySet()) {
                if(mapParent1.get(key) > auxMaxValParent1) {
                    auxMaxValParent1 = mapParent1.get(key);
                    auxP1 = key;
                }
            }

            for (String key: mapParent2.keySet()) {
                if(mapParent2.get(key) > auxMaxValParent2) {
                    auxMaxValParent2 = mapParent2.get(key);
                    auxP2 = key;
                }
            }

            if(auxParents != null) {
                // A strict majority of the whole list is needed: with 5 entries, 5 / 2 = 2, so a
                // result must appear at least 3 times. setResult changes the LevenshteinResult
                // held in the input list itself.
                if (auxMaxValParent1 > lsParents.size() / 2 && auxParents.getParent1() != null) {
                    auxParents.getParent1().setResult(auxP1);
                }
                if (auxMaxValParent2 > lsParents.size() / 2 && auxParents.getParent2() != null) {
                    auxParents.getParent2().setResult(auxP2);
                }
            }
        }

        // Devolvemos la mejor pareja de padres.
        return (auxParents != null ? (auxParents.getParent1().getResult() + " / " + auxParents.getParent2().getResult()) : null);
    }
}
