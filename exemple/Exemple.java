import java.io.File;

import norvelin.RapportTarif;
import norvelin.RapportTarifEncours;

//exemple : ecrit la fiche de tarif et le rapport d'une course
//arguments : fichier de tarif, km, prix km, total, tarif, prise en charge, 9% secu, attente, bagages, animaux, personnes
public class Exemple {
	public static void main(String[] args) throws Exception {
		File tarif = new File(args[0]);
		File fiche = new File("tarif.pdf");
		File course = new File("course.pdf");
		new RapportTarif().generate(tarif, fiche);
		new RapportTarifEncours().generate(tarif, course, args[1], args[2], args[3], args[4], args[5], args[6],
				args[7], args[8], args[9], args[10]);
		System.out.println(fiche.getPath());
		System.out.println(course.getPath());
	}
}
