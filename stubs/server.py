#!/usr/bin/env python3
"""Stand-in for the app's API server, which can't be had: answers the invest screen from data.json
beside it (members by login token, products by pid) and serves ad.png as the ad image.
Usage: python3 stubs/server.py [port]   (8080 by default)"""
import json, os, random, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl

HERE = os.path.dirname(os.path.abspath(__file__))


def product_detail(data, member, form):
    product = data['products'].get(form.get('pid'))
    if product is None:
        return {'success': False, 'errorCode': '1001'}
    return {'success': True, 'map': dict(product, balance=member.get('balance', 0), couponList=member.get('coupons', []))}


def bank_card(data, member, form):
    return {'success': True, 'map': member.get('bankCard', {})}


def send_code(data, member, form):
    print('SMS code for %s: %06d' % (member['phone'], random.randrange(1000000)), flush=True)
    return {'success': True}


ROUTES = {'/product/detail': product_detail, '/memberSetting/bankCard': bank_card, '/sms/sendCode': send_code}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        if self.path != '/adver/image.png':
            return self.send_error(404)
        with open(os.path.join(HERE, 'ad.png'), 'rb') as f:
            self.answer(f.read())

    def do_POST(self):
        if self.path not in ROUTES:
            return self.send_error(404)
        form = dict(parse_qsl(self.rfile.read(int(self.headers['Content-Length'])).decode()))
        with open(os.path.join(HERE, 'data.json'), encoding='utf-8') as f:
            data = json.load(f)
        member = data['members'].get(form.get('token'))
        reply = ROUTES[self.path](data, member, form) if member else {'success': False, 'errorCode': '9998'}
        self.answer(json.dumps(reply, ensure_ascii=False).encode())

    def answer(self, body):
        self.send_response(200)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
print('API stand-in on port %d' % port, flush=True)
HTTPServer(('127.0.0.1', port), Handler).serve_forever()
