/*
 * Janela que desenha amostras de 16 bits como um traco, do instante t1 ao t2 (s), lidas a
 * Parametros.taxaAMOSTRAGEM. O construtor apenas guarda o som e a janela de tempo; run exibe o canal
 * esquerdo do som e exibe mostra as amostras dadas. Mostrar a janela nao bloqueia quem chama.
 */
package landatia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Osciloscopio extends JFrame {

    private Som som;
    private double t1, t2;
    private short[] trecho = new short[0]; // amostras de t1 a t2

    private JPanel tela = new JPanel() {
        public Dimension getPreferredSize() {
            return new Dimension(600, 300);
        }

        public void paintComponent(Graphics g) {
            super.paintComponent(g);
            int largura = getWidth(), altura = getHeight(), n = trecho.length;
            int[] x = new int[n], y = new int[n];
            for(int i = 0; i < n; i++) {
                // a faixa de 16 bits ocupa toda a altura, com o zero no meio
                x[i] = (int)((long)i * largura / Math.max(1, n - 1));
                y[i] = altura / 2 - (int)((long)trecho[i] * altura / 65536);
            }
            g.setColor(Color.GREEN);
            g.drawPolyline(x, y, n);
        }
    };

    public Osciloscopio(Som som_, double t1_, double t2_) {
        som = som_;
        t1 = t1_;
        t2 = t2_;
    }

    public void run() {
        exibe(som.getAmostrasEsquerda(), t1, t2);
    }

    public void exibe(short[] amostras, double t1_, double t2_) {
        t1 = t1_;
        t2 = t2_;
        int fim = (int)Math.min(amostras.length, Math.round(t2 * Parametros.taxaAMOSTRAGEM));
        int inicio = (int)Math.max(0, Math.min(fim, Math.round(t1 * Parametros.taxaAMOSTRAGEM)));
        trecho = Arrays.copyOfRange(amostras, inicio, Math.max(inicio, fim));

        tela.setBackground(Color.BLACK);
        setContentPane(tela);
        setTitle("Osciloscópio de LANDATIA [" + t1 + " s - " + t2 + " s]");
        pack();
        setLocation(320, 184);
        setVisible(true);
        repaint();
    }
}
