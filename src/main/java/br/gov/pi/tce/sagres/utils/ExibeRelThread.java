package br.gov.pi.tce.sagres.utils;

import java.util.Map;

public class ExibeRelThread extends Thread {

    public ExibeRelThread(String nome) {
        super(nome);
    }

    public void exibeRelatorioTabelas(String arquivo, Map parametros, String url, String driver, String usuario, String senha) {
    }
}
